/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Asks which of several flight plans to associate with.
 */
public class ProcessingQuestionAssociatesMultipleFp extends ProcessingQuestion {
	private MessageList messages;

	public MessageList getMessages() {
		return messages;
	}

	public void setMessages(MessageList messages) {
		this.messages = messages;
	}
}
