/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Identifies the group of messages a message belongs to (empty id: no group).
 */
public class GroupOfMessagesKey {
	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public GroupOfMessagesKey copy() {
		final GroupOfMessagesKey copy = new GroupOfMessagesKey();
		copy.groupId = groupId;
		return copy;
	}
}
