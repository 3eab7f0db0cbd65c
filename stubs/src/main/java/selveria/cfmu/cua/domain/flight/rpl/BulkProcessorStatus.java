/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * What the bulk processor is doing.
 */
public enum BulkProcessorStatus {
	/**
	 * Waiting for a run.
	 */
	IDLE,
	/**
	 * A run is in process.
	 */
	RUNNING
}
