/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Asks to confirm the status the message reached: rejected, or else invalid.
 */
public class ProcessingQuestionFpmStatus extends ProcessingQuestion {
	private boolean rejected;

	public boolean getRejected() {
		return rejected;
	}

	public void setRejected(boolean rejected) {
		this.rejected = rejected;
	}
}
