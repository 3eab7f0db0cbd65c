/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Asks for manual addresses; holds the addresses already known.
 */
public class ProcessingQuestionManualAddressing extends ProcessingQuestion {
	private String[] question;

	public String[] getQuestion() {
		return question;
	}

	public void setQuestion(String[] question) {
		this.question = question;
	}
}
