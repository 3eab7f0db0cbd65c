/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The category of an error description.
 */
public enum ErrorClass {
	/**
	 * A warning: never blocks a message.
	 */
	Warnings,
	/**
	 * A real error.
	 */
	Errors
}
