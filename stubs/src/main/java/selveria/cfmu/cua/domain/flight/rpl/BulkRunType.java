/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The kind of a bulk run.
 */
public enum BulkRunType {
	/**
	 * All RPLs.
	 */
	FULL,
	/**
	 * The RPLs changed since the base run.
	 */
	INCREMENTAL
}
