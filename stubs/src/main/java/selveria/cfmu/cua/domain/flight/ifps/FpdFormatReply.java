/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * A flight plan rendered in ICAO or APL format, and whether it is protected.
 */
public class FpdFormatReply {
	private String pd;
	private boolean isProtected;

	public String getPd() {
		return pd;
	}

	public void setPd(String pd) {
		this.pd = pd;
	}

	public boolean getIsProtected() {
		return isProtected;
	}

	public void setIsProtected(boolean isProtected) {
		this.isProtected = isProtected;
	}
}
