/* Stand-in for the flight-plan server's client library: the context sent with every call. */
package selveria.cfmu.cua.client.chmi;

/**
 * Who calls the server: the user the call is made for. The sender text naming the caller is taken
 * as the client library takes it; the stand-in server does not read it.
 */
public class ClientContext {

	private final String user;

	public ClientContext(String sender, String user) {
		this.user = user;
	}

	public String getUser() {
		return user;
	}
}
