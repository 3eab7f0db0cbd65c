/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The manual treatments the user chose to ignore.
 */
public class ProcessingAnswerTreatmentIgnore extends ProcessingAnswer {
	private IgnoreManualTreatmentType[] answer;

	public IgnoreManualTreatmentType[] getAnswer() {
		return answer;
	}

	public void setAnswer(IgnoreManualTreatmentType[] answer) {
		this.answer = answer;
	}
}
