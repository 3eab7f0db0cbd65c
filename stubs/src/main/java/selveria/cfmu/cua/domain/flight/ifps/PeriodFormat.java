/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * How statistics are grouped over their period.
 */
public class PeriodFormat {
}
