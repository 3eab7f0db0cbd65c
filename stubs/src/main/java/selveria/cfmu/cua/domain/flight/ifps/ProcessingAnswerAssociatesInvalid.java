/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Whether to associate the flight plan with the invalid ones it matches.
 */
public class ProcessingAnswerAssociatesInvalid extends ProcessingAnswer {
	private boolean answer;

	public boolean getAnswer() {
		return answer;
	}

	public void setAnswer(boolean answer) {
		this.answer = answer;
	}
}
