/* Stand-in for the flight-plan server's client library: the context sent with every call. */
package selveria.cfmu.cua.client.chmi;

/**
 * Who calls the server: the user the call is made for, and the sender text naming the caller.
 */
public class ClientContext {

	private final String sender;
	private final String user;

	public ClientContext(String sender, String user) {
		this.sender = sender;
		this.user = user;
	}

	public String getSender() {
		return sender;
	}

	public String getUser() {
		return user;
	}
}
