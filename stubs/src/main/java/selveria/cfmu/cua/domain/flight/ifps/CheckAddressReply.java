/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The server's verdict on one checked address; set on the address it answers.
 */
public class CheckAddressReply {
	private String address;
	private boolean known;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public boolean getKnown() {
		return known;
	}

	public void setKnown(boolean known) {
		this.known = known;
	}
}
