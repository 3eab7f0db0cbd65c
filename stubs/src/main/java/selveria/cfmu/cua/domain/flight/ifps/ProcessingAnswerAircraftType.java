/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

import selveria.cfmu.cua.domain.flight.shared.DefaultAircraftTypeChoice;

/**
 * The default aircraft type chosen for an unknown (ZZZZ) type.
 */
public class ProcessingAnswerAircraftType extends ProcessingAnswer {
	private DefaultAircraftTypeChoice answer;

	public DefaultAircraftTypeChoice getAnswer() {
		return answer;
	}

	public void setAnswer(DefaultAircraftTypeChoice answer) {
		this.answer = answer;
	}
}
