/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * One RPL associated with an RPL of a submission.
 */
public class AssociateResult {
	private Rfpd rfpd;

	public Rfpd getRfpd() {
		return rfpd;
	}

	public void setRfpd(Rfpd rfpd) {
		this.rfpd = rfpd;
	}
}
