/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The progress of the reprocessing: one feedback per step.
 */
public class ReprocessInfo {
	private ReprocessorFeedBack[] feedbacks;

	public ReprocessorFeedBack[] getFeedbacks() {
		return feedbacks;
	}

	public void setFeedbacks(ReprocessorFeedBack[] feedbacks) {
		this.feedbacks = feedbacks;
	}
}
