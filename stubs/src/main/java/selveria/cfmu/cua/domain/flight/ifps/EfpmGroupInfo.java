/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * One lock held on a group of messages.
 */
public class EfpmGroupInfo {
	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
