/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * How one day of the week takes part in a key.
 */
public enum DaySelection {
	/**
	 * The day does not restrict the key.
	 */
	IGNORED,
	/**
	 * The day must be operated.
	 */
	SELECTED,
	/**
	 * The day must not be operated.
	 */
	NOT_SELECTED
}
