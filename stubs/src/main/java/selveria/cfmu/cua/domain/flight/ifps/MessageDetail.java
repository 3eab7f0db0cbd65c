/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * One flight plan message in full: its summary, text, FPD key, errors and reject reasons.
 */
public class MessageDetail {
	private MessageSummary messageSummary;
	private String fpdKey;
	private String text;
	private MessageError[] errors;
	private RejectManualTreatmentType[] rejectManualTreatment;

	public MessageSummary getMessageSummary() {
		return messageSummary;
	}

	public void setMessageSummary(MessageSummary messageSummary) {
		this.messageSummary = messageSummary;
	}

	public String getFpdKey() {
		return fpdKey;
	}

	public void setFpdKey(String fpdKey) {
		this.fpdKey = fpdKey;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public MessageError[] getErrors() {
		return errors;
	}

	public void setErrors(MessageError[] errors) {
		this.errors = errors;
	}

	public void setRejectManualTreatment(RejectManualTreatmentType[] rejectManualTreatment) {
		this.rejectManualTreatment = rejectManualTreatment;
	}

	/**
	 * A copy with its own summary and arrays.
	 */
	public MessageDetail copy() {
		final MessageDetail copy = new MessageDetail();
		copy.messageSummary = messageSummary == null ? null : messageSummary.copy();
		copy.fpdKey = fpdKey;
		copy.text = text;
		copy.errors = errors == null ? null : errors.clone();
		copy.rejectManualTreatment = rejectManualTreatment == null ? null : rejectManualTreatment.clone();
		return copy;
	}
}
