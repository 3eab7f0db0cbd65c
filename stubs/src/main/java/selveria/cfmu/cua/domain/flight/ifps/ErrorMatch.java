/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The match criteria of one catalogue error, sent with its exemption criteria.
 */
public class ErrorMatch {
}
