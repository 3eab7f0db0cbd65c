/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.shared;

/**
 * Whether a flight error counts.
 */
public enum FlightErrorStatus {
	/**
	 * The error counts.
	 */
	ACTIVE,
	/**
	 * The error is ignored.
	 */
	IGNORED
}
