/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * A list of message summaries, as a query returns them.
 */
public class MessageList {
	private MessageSummary[] messages;

	public MessageSummary[] getMessages() {
		return messages;
	}

	public void setMessages(MessageSummary[] messages) {
		this.messages = messages;
	}
}
