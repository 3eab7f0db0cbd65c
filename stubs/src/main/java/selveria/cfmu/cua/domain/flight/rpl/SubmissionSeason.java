/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The season of a submission, as a search criterion.
 */
public enum SubmissionSeason {
	/**
	 * Any season.
	 */
	ALL,
	/**
	 * The summer season.
	 */
	SUMMER,
	/**
	 * The winter season.
	 */
	WINTER
}
