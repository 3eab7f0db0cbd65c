/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The keys shown for a message: aircraft id, departure, destination and EOBT.
 */
public class MessageKeys {
	private String aircId;
	private String adep;
	private String ades;
	private String eobt;

	public String getAircId() {
		return aircId;
	}

	public void setAircId(String aircId) {
		this.aircId = aircId;
	}

	public String getAdep() {
		return adep;
	}

	public void setAdep(String adep) {
		this.adep = adep;
	}

	public String getAdes() {
		return ades;
	}

	public void setAdes(String ades) {
		this.ades = ades;
	}

	public String getEobt() {
		return eobt;
	}

	public void setEobt(String eobt) {
		this.eobt = eobt;
	}

	public MessageKeys copy() {
		final MessageKeys copy = new MessageKeys();
		copy.aircId = aircId;
		copy.adep = adep;
		copy.ades = ades;
		copy.eobt = eobt;
		return copy;
	}
}
