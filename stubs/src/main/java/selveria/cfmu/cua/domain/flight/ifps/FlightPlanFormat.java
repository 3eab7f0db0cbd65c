/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The format a flight plan history is asked in.
 */
public enum FlightPlanFormat {
	ADEXPMESSAGE
}
