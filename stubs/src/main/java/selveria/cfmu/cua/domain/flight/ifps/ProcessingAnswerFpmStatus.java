/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The answer to a status question: go on, and whether the message is rejected or deleted.
 */
public class ProcessingAnswerFpmStatus extends ProcessingAnswer {
	private boolean answer;
	private boolean rejected;
	private boolean deleted;

	public boolean getAnswer() {
		return answer;
	}

	public void setAnswer(boolean answer) {
		this.answer = answer;
	}

	public boolean getRejected() {
		return rejected;
	}

	public void setRejected(boolean rejected) {
		this.rejected = rejected;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
}
