package selveria.cfmu.chmi.task.cua;

import selveria.cfmu.chmi.ChmiAccess;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.CuaConnection;

/**
 * The application's access to the flight-plan server's client library.
 */
public class CuaClientService {

	private CuaClientService() {}

	public static CuaConnection connect() throws RemoteCUAException {
		return CuaConnection.connect();
	}

	/**
	 * The client context of the current user, sending on behalf of the given sender.
	 */
	public static ClientContext createDefaultClientContext(String sender) {
		return new ClientContext(sender, ChmiAccess.getProfile().getUserName());
	}

	/**
	 * The text shown for a failed server call; it ends with the server's own message.
	 */
	public static String getDefaultMessage(RemoteCUAException e) {
		return "Server Error: " + e.getMessage();
	}
}
