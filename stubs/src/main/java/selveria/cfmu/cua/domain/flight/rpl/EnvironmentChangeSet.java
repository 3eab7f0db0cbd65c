/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

import selveria.cfmu.cua.domain.DateTime;

/**
 * The environment changes applicable from one date, identified by that date.
 */
public class EnvironmentChangeSet {
	private DateTime fromDate;

	public DateTime getFromDate() {
		return fromDate;
	}

	public void setFromDate(DateTime fromDate) {
		this.fromDate = fromDate;
	}
}
