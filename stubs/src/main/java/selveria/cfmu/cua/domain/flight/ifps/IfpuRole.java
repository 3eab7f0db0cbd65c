/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Why a flight plan is not this IFPU's to edit, as a check question states it.
 */
public enum IfpuRole {
	BACKUP,
	INVALID,
	WRONGIFPU
}
