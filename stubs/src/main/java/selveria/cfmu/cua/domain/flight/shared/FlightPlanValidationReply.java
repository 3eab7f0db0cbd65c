/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

/**
 * The reply to a flight plan validation: the errors found.
 */
public class FlightPlanValidationReply {
	private FlightError[] errors;

	public FlightError[] getErrors() {
		return errors;
	}

	public void setErrors(FlightError[] errors) {
		this.errors = errors;
	}
}
