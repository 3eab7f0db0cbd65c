/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The data of one RPL, also used as a query by example.
 */
public class Rfpd {
	private RfpdKey key;
	private RfpdId rfpdId;

	public RfpdKey getKey() {
		return key;
	}

	public void setKey(RfpdKey key) {
		this.key = key;
	}

	public RfpdId getRfpdId() {
		return rfpdId;
	}

	public void setRfpdId(RfpdId rfpdId) {
		this.rfpdId = rfpdId;
	}

	public Rfpd copy() {
		final Rfpd copy = new Rfpd();
		copy.key = key;
		copy.rfpdId = rfpdId;
		return copy;
	}
}
