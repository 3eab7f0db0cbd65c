/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * Whether a submission is referred, as a search criterion.
 */
public enum ReferStatus {
	/**
	 * Any refer status.
	 */
	ALL,
	/**
	 * Referred submissions.
	 */
	REFERRED,
	/**
	 * Submissions not referred.
	 */
	NOT_REFERRED
}
