/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The addresses the user chose for manual addressing.
 */
public class ProcessingAnswerManualAddressing extends ProcessingAnswer {
	private String[] answer;

	public String[] getAnswer() {
		return answer;
	}

	public void setAnswer(String[] answer) {
		this.answer = answer;
	}
}
