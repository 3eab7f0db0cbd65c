/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The status of a reprocessing feedback.
 */
public enum ReprocessorStatus {
	/**
	 * Still running.
	 */
	RUNNING,
	/**
	 * Ended with a failure.
	 */
	FAILED,
	/**
	 * Ended normally.
	 */
	FINISH
}
