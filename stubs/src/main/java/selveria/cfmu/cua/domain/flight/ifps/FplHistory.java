/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The history of one flight plan, shown as received.
 */
public class FplHistory {
}
