/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * How a check edits the message: automatically (first pass of an auto check) or manually.
 */
public enum OperatingMode {
	AUTOMATICEDITING,
	MANUALEDITING
}
