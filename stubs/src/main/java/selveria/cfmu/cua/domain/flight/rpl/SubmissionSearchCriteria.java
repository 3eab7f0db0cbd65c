/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * Criteria of a submission query; ALL (or a blank AORO) leaves a field free.
 */
public class SubmissionSearchCriteria {
	private String aoro;
	private SubmissionStatus submissionStatus;
	private SubmissionSource submissionSource;
	private SubmissionSeason submissionSeason;
	private ReferStatus referStatus;

	public String getAoro() {
		return aoro;
	}

	public void setAoro(String aoro) {
		this.aoro = aoro;
	}

	public SubmissionStatus getSubmissionStatus() {
		return submissionStatus;
	}

	public void setSubmissionStatus(SubmissionStatus submissionStatus) {
		this.submissionStatus = submissionStatus;
	}

	public SubmissionSource getSubmissionSource() {
		return submissionSource;
	}

	public void setSubmissionSource(SubmissionSource submissionSource) {
		this.submissionSource = submissionSource;
	}

	public SubmissionSeason getSubmissionSeason() {
		return submissionSeason;
	}

	public void setSubmissionSeason(SubmissionSeason submissionSeason) {
		this.submissionSeason = submissionSeason;
	}

	public ReferStatus getReferStatus() {
		return referStatus;
	}

	public void setReferStatus(ReferStatus referStatus) {
		this.referStatus = referStatus;
	}

	public SubmissionSearchCriteria copy() {
		final SubmissionSearchCriteria copy = new SubmissionSearchCriteria();
		copy.aoro = aoro;
		copy.submissionStatus = submissionStatus;
		copy.submissionSource = submissionSource;
		copy.submissionSeason = submissionSeason;
		copy.referStatus = referStatus;
		return copy;
	}
}
