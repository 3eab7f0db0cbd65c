/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

import selveria.cfmu.cua.domain.flight.shared.FlightError;

/**
 * One error the server found in a checked message.
 */
public class MessageError {
	private FlightError error;

	public FlightError getError() {
		return error;
	}

	public void setError(FlightError error) {
		this.error = error;
	}
}
