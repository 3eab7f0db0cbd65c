/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;

/**
 * Reaches the alert-observer registration of the RPL server.
 */
public interface RegisterCallbackManager {

	/**
	 * Registers the caller as alert observer and returns the polling period.
	 */
	MethodResult<Integer> add(ClientContext context) throws RemoteCUAException;

	/**
	 * Whether alerts the caller has not yet seen are waiting.
	 */
	MethodResult<Boolean> isNewAlert(ClientContext context) throws RemoteCUAException;

	void remove(ClientContext context) throws RemoteCUAException;
}
