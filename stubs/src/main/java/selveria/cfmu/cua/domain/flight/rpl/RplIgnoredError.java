/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

import selveria.cfmu.cua.domain.flight.shared.FlightError;

/**
 * One entry of the catalogue of ignored errors.
 */
public class RplIgnoredError {
	private FlightError error;

	public FlightError getError() {
		return error;
	}

	public void setError(FlightError error) {
		this.error = error;
	}
}
