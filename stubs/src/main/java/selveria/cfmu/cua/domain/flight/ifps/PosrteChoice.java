/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The possible-route choice that travels with a rejected message.
 */
public class PosrteChoice {
}
