/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;
import selveria.cfmu.cua.domain.flight.shared.FlightError;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteReply;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteRestrictions;

/**
 * Reaches the route tools of the IFPS server: route proposals, route replacement and trajectories.
 */
public interface FplDaedalusManager {

	/**
	 * Route proposals for the flight-plan text, within the restrictions and given its errors.
	 */
	MethodResult<ProposeRouteReply> proposeRoutes(String messageText, ProposeRouteRestrictions restrictions, FlightError[] errors, ClientContext context) throws RemoteCUAException;

	/**
	 * Returns the message text with its route replaced by route.
	 */
	MethodResult<String> replaceRoute(String route, String text, ClientContext context) throws RemoteCUAException;

	/**
	 * The trajectory of the flight-plan text flown on route.
	 */
	MethodResult<CalculatedTrajectory> plotRoute(String route, String fplText, ClientContext context) throws RemoteCUAException;
}
