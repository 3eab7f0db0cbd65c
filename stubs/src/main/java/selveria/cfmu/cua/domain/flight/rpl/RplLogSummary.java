/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * One reprocessor log entry, also used as a query by example.
 */
public class RplLogSummary {
	public RplLogSummary copy() {
		return new RplLogSummary();
	}
}
