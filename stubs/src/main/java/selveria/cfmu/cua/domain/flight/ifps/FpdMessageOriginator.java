/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * An address of an FPD transmission: the plain address plus what the FPD needs.
 */
public class FpdMessageOriginator {
	private MessageOriginator messageOriginator;

	public MessageOriginator getMessageOriginator() {
		return messageOriginator;
	}

	public void setMessageOriginator(MessageOriginator messageOriginator) {
		this.messageOriginator = messageOriginator;
	}
}
