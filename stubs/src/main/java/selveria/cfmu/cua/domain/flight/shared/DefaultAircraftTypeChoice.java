/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

/**
 * The aircraft type chosen for an unknown (ZZZZ) one.
 */
public class DefaultAircraftTypeChoice {
	private String aircraftType;

	public String getAircraftType() {
		return aircraftType;
	}

	public void setAircraftType(String aircraftType) {
		this.aircraftType = aircraftType;
	}
}
