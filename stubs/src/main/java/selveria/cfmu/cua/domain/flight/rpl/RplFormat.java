/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The format RPL flight plan data is asked in.
 */
public class RplFormat {
}
