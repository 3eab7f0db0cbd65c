/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The reply to a flight plan query by criteria.
 */
public class GetByCriteriaReply {
	private MessageList list;

	public MessageList getList() {
		return list;
	}

	public void setList(MessageList list) {
		this.list = list;
	}
}
