/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

import selveria.cfmu.cua.domain.flight.shared.FlightError;

/**
 * One error found in a submission: the flight error and its text as shown.
 */
public class SubmissionError {
	private FlightError error;
	private String displayableError;

	public FlightError getError() {
		return error;
	}

	public void setError(FlightError error) {
		this.error = error;
	}

	public String getDisplayableError() {
		return displayableError;
	}

	public void setDisplayableError(String displayableError) {
		this.displayableError = displayableError;
	}

	public SubmissionError copy() {
		final SubmissionError copy = new SubmissionError();
		copy.error = error;
		copy.displayableError = displayableError;
		return copy;
	}
}
