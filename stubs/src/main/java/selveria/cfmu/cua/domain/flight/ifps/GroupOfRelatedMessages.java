/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * A group of related messages (an invalid group) opened for edition.
 */
public class GroupOfRelatedMessages {
	private GroupOfMessagesKey groupKey;
	private MessageDetail[] messages;

	public GroupOfMessagesKey getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(GroupOfMessagesKey groupKey) {
		this.groupKey = groupKey;
	}

	public MessageDetail[] getMessages() {
		return messages;
	}

	public void setMessages(MessageDetail[] messages) {
		this.messages = messages;
	}
}
