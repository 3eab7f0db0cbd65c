/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

import java.util.Arrays;

/**
 * One submission in full: its summary, text, AORO warning and errors.
 */
public class SubmissionDetail {
	private SubmissionSummary summary;
	private String submissionText;
	private AoroWarning aoroWarning;
	private SubmissionError[] errors;

	public SubmissionSummary getSummary() {
		return summary;
	}

	public void setSummary(SubmissionSummary summary) {
		this.summary = summary;
	}

	public String getSubmissionText() {
		return submissionText;
	}

	public void setSubmissionText(String submissionText) {
		this.submissionText = submissionText;
	}

	public AoroWarning getAoroWarning() {
		return aoroWarning;
	}

	public void setAoroWarning(AoroWarning aoroWarning) {
		this.aoroWarning = aoroWarning;
	}

	public SubmissionError[] getErrors() {
		return errors;
	}

	public void setErrors(SubmissionError[] errors) {
		this.errors = errors;
	}

	public SubmissionDetail copy() {
		final SubmissionDetail copy = new SubmissionDetail();
		copy.summary = summary == null ? null : summary.copy();
		copy.submissionText = submissionText;
		copy.aoroWarning = aoroWarning == null ? null : aoroWarning.copy();
		copy.errors = errors == null ? null : Arrays.stream(errors)
				.map(SubmissionError::copy).toArray(SubmissionError[]::new);
		return copy;
	}
}
