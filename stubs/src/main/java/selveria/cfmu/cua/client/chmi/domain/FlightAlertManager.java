/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.shared.AlertMessage;
import selveria.cfmu.cua.domain.flight.shared.AlertMessageId;
import selveria.cfmu.cua.domain.flight.shared.Operator;

/**
 * Reaches the operator alerts of an IFPS, IFPUV or RPL server.
 */
public interface FlightAlertManager {

	void acknowledgeAlert(AlertMessageId[] ids, ClientContext context) throws RemoteCUAException;

	void deleteAlert(AlertMessageId[] ids, ClientContext context) throws RemoteCUAException;

	MethodResult<AlertMessage[]> getAlerts(ClientContext context) throws RemoteCUAException;

	MethodResult<Operator[]> getOperatorsList(ClientContext context) throws RemoteCUAException;

	/**
	 * Sends the alert to the listed operators, or to every operator when sendToAllOperators is true.
	 */
	void sendAlert(String alertMsg, String[] operators, boolean sendToAllOperators, ClientContext context) throws RemoteCUAException;
}
