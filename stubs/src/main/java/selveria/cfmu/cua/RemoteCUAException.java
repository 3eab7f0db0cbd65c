/* Stand-in for the flight-plan server's client library: the exception a remote call raises. */
package selveria.cfmu.cua;

/**
 * Raised by the connection and by every manager call when the server cannot serve a request.
 */
public class RemoteCUAException extends Exception {

	public RemoteCUAException(String message) {
		super(message);
	}
}
