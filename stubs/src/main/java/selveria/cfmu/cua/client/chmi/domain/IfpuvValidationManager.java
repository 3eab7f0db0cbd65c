/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.shared.FlightPlanValidationReply;

/**
 * Reaches the flight-plan validation of the IFPUV server.
 */
public interface IfpuvValidationManager {

	MethodResult<FlightPlanValidationReply> validateFlightPlan(String data, ClientContext context) throws RemoteCUAException;
}
