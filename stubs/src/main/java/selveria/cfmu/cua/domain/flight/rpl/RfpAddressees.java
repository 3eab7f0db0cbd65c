/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The addressees of one RPL.
 */
public class RfpAddressees {
	private RfpdId rfpdId;

	public RfpdId getRfpdId() {
		return rfpdId;
	}

	public void setRfpdId(RfpdId rfpdId) {
		this.rfpdId = rfpdId;
	}
}
