/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

import selveria.cfmu.cua.domain.DateTime;

/**
 * One activity log entry: when, by which operator, of which kind, and what.
 */
public class ActivityLogInfo {
	private DateTime time;
	private String operator;
	private ActivityLogClassification classification;
	private String text;

	public DateTime getTime() {
		return time;
	}

	public void setTime(DateTime time) {
		this.time = time;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public ActivityLogClassification getClassification() {
		return classification;
	}

	public void setClassification(ActivityLogClassification classification) {
		this.classification = classification;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
