/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The summary of one submission: its key, identification, status and what a query filters on.
 */
public class SubmissionSummary {
	private SubmissionKey key;
	private String doIdentification;
	private SubmissionStatus status;
	private String aoro;
	private SubmissionSource source;
	private SubmissionSeason season;
	private ReferStatus referStatus;

	public SubmissionKey getKey() {
		return key;
	}

	public void setKey(SubmissionKey key) {
		this.key = key;
	}

	public String getDoIdentification() {
		return doIdentification;
	}

	public void setDoIdentification(String doIdentification) {
		this.doIdentification = doIdentification;
	}

	public SubmissionStatus getStatus() {
		return status;
	}

	public void setStatus(SubmissionStatus status) {
		this.status = status;
	}

	public String getAoro() {
		return aoro;
	}

	public void setAoro(String aoro) {
		this.aoro = aoro;
	}

	public SubmissionSource getSource() {
		return source;
	}

	public void setSource(SubmissionSource source) {
		this.source = source;
	}

	public SubmissionSeason getSeason() {
		return season;
	}

	public void setSeason(SubmissionSeason season) {
		this.season = season;
	}

	public ReferStatus getReferStatus() {
		return referStatus;
	}

	public void setReferStatus(ReferStatus referStatus) {
		this.referStatus = referStatus;
	}

	public SubmissionSummary copy() {
		final SubmissionSummary copy = new SubmissionSummary();
		copy.key = key == null ? null : key.copy();
		copy.doIdentification = doIdentification;
		copy.status = status;
		copy.aoro = aoro;
		copy.source = source;
		copy.season = season;
		copy.referStatus = referStatus;
		return copy;
	}
}
