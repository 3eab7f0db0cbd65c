/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Asks to confirm the number of flight plans found in one envelope.
 */
public class ProcessingQuestionMultipleMessages extends ProcessingQuestion {
	private int nbMessages;

	public int getNbMessages() {
		return nbMessages;
	}

	public void setNbMessages(int nbMessages) {
		this.nbMessages = nbMessages;
	}
}
