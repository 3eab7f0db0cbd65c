/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

/**
 * An alert sent to operators: its id, text, receivers and whether it is acknowledged.
 */
public class AlertMessage {
	private AlertMessageId id;
	private String text;
	private String[] operators;
	private boolean acknowledged;

	public AlertMessageId getId() {
		return id;
	}

	public void setId(AlertMessageId id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String[] getOperators() {
		return operators;
	}

	public void setOperators(String[] operators) {
		this.operators = operators;
	}

	public boolean getAcknowledged() {
		return acknowledged;
	}

	public void setAcknowledged(boolean acknowledged) {
		this.acknowledged = acknowledged;
	}
}
