/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The history of one submission.
 */
public class SubmissionHistory {
	private String[] entries;

	/**
	 * One entry per operation done to the submission, oldest first.
	 */
	public String[] getEntries() {
		return entries;
	}

	public void setEntries(String[] entries) {
		this.entries = entries;
	}
}
