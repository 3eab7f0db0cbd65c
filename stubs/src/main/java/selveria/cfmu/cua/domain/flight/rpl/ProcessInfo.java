/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The progress of a submission being loaded or processed.
 */
public class ProcessInfo {
	private SubmissionStatus status;
	private boolean stopped;

	/**
	 * The status the submission has reached.
	 */
	public SubmissionStatus getStatus() {
		return status;
	}

	public void setStatus(SubmissionStatus status) {
		this.status = status;
	}

	/**
	 * Whether the current step was stopped.
	 */
	public boolean isStopped() {
		return stopped;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}
}
