/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The summary of one flight plan message: its ids, group, keys and handling flags.
 */
public class MessageSummary {
	private String efpmId;
	private String iFplId;
	private GroupOfMessagesKey groupKey;
	private MessageKeys keys;
	private boolean ackForOriginator;
	private boolean suspendable;
	private PosrteChoice possibleRoute;

	public String getEfpmId() {
		return efpmId;
	}

	public void setEfpmId(String efpmId) {
		this.efpmId = efpmId;
	}

	public String getIFplId() {
		return iFplId;
	}

	public void setIFplId(String iFplId) {
		this.iFplId = iFplId;
	}

	public GroupOfMessagesKey getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(GroupOfMessagesKey groupKey) {
		this.groupKey = groupKey;
	}

	public MessageKeys getKeys() {
		return keys;
	}

	public void setKeys(MessageKeys keys) {
		this.keys = keys;
	}

	public void setAckForOriginator(boolean ackForOriginator) {
		this.ackForOriginator = ackForOriginator;
	}

	public void setSuspendable(boolean suspendable) {
		this.suspendable = suspendable;
	}

	public void setPossibleRoute(PosrteChoice possibleRoute) {
		this.possibleRoute = possibleRoute;
	}

	/**
	 * A copy whose group key and keys are copies too.
	 */
	public MessageSummary copy() {
		final MessageSummary copy = new MessageSummary();
		copy.efpmId = efpmId;
		copy.iFplId = iFplId;
		copy.groupKey = groupKey == null ? null : groupKey.copy();
		copy.keys = keys == null ? null : keys.copy();
		copy.ackForOriginator = ackForOriginator;
		copy.suspendable = suspendable;
		copy.possibleRoute = possibleRoute;
		return copy;
	}
}
