/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * One feedback of the reprocessing.
 */
public class ReprocessorFeedBack {
	private ReprocessorStatus status;

	public ReprocessorStatus getStatus() {
		return status;
	}

	public void setStatus(ReprocessorStatus status) {
		this.status = status;
	}
}
