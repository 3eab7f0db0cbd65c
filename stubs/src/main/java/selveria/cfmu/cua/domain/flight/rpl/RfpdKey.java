/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The access keys of RPLs: aircraft id, aerodromes, validity period, EOBT and days of operation.
 */
public class RfpdKey {
	private String aircraftId;
	private String adep;
	private String ades;
	private String from;
	private String until;
	private String eobt;
	private DaysOfWeek dow;

	public String getAircraftId() {
		return aircraftId;
	}

	public void setAircraftId(String aircraftId) {
		this.aircraftId = aircraftId;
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

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getUntil() {
		return until;
	}

	public void setUntil(String until) {
		this.until = until;
	}

	public String getEobt() {
		return eobt;
	}

	public void setEobt(String eobt) {
		this.eobt = eobt;
	}

	public DaysOfWeek getDow() {
		return dow;
	}

	public void setDow(DaysOfWeek dow) {
		this.dow = dow;
	}

	/**
	 * A copy with its own days of operation.
	 */
	public RfpdKey copy() {
		final RfpdKey copy = new RfpdKey();
		copy.aircraftId = aircraftId;
		copy.adep = adep;
		copy.ades = ades;
		copy.from = from;
		copy.until = until;
		copy.eobt = eobt;
		copy.dow = dow == null ? null : dow.copy();
		return copy;
	}
}
