/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The criteria of a flight plan query, sent as the caller built them.
 */
public class FplQueryCriteria {
	private String aircId;
	private String adep;
	private String ades;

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
}
