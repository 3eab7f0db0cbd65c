/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * One entry of the history of an RPL.
 */
public class RfpdHistoryInfo {
	private String event;

	/**
	 * What happened to the RPL.
	 */
	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}
}
