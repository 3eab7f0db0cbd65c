/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Whether to go on although the flight plan associates with an existing one.
 */
public class ProcessingAnswerAssociatesExistingFp extends ProcessingAnswer {
	private boolean answer;

	public boolean getAnswer() {
		return answer;
	}

	public void setAnswer(boolean answer) {
		this.answer = answer;
	}
}
