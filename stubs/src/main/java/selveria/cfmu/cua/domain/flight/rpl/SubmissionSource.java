/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * Where a submission comes from.
 */
public enum SubmissionSource {
	/**
	 * Any source, as a search criterion.
	 */
	ALL,
	/**
	 * Read from a file.
	 */
	FILE
}
