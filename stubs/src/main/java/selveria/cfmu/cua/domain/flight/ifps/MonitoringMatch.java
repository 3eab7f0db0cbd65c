/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * One entry of the message monitoring catalogue.
 */
public class MonitoringMatch {
}
