/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Whether the flight plans found in one envelope may be processed.
 */
public class ProcessingAnswerMultipleMessages extends ProcessingAnswer {
	private boolean answer;

	public boolean getAnswer() {
		return answer;
	}

	public void setAnswer(boolean answer) {
		this.answer = answer;
	}
}
