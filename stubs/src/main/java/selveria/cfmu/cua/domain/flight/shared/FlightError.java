/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

import selveria.cfmu.cua.domain.flight.ifps.ErrorDescription;

/**
 * One error of a flight plan: its catalogue description and whether it is ignored.
 */
public class FlightError {
	private ErrorDescription semantic;
	private FlightErrorStatus status;

	public ErrorDescription getSemantic() {
		return semantic;
	}

	public void setSemantic(ErrorDescription semantic) {
		this.semantic = semantic;
	}

	public FlightErrorStatus getStatus() {
		return status;
	}

	public void setStatus(FlightErrorStatus status) {
		this.status = status;
	}
}
