/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The processing state of a submission.
 */
public enum SubmissionStatus {
	/**
	 * Any status, as a search criterion.
	 */
	ALL,
	/**
	 * Created, not loaded yet.
	 */
	CREATED,
	/**
	 * Loaded.
	 */
	LOADED,
	/**
	 * Preprocessed, ready to be processed.
	 */
	PREPROCESSED,
	/**
	 * Processed: its RPLs are made.
	 */
	PROCESSED
}
