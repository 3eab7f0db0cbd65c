/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The detail of one reprocessor log entry.
 */
public class RplLogDetail {
}
