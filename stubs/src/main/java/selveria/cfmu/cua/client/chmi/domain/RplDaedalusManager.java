/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteReply;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteRestrictions;

/**
 * Reaches the route tools of the RPL server: trajectories, route proposals and route replacement.
 */
public interface RplDaedalusManager {

	/**
	 * The trajectory of the RPL text flown on the route field15c, in submission key.
	 */
	MethodResult<CalculatedTrajectory> plotRoute(SubmissionKey key, String field15c, String rplText, ClientContext context) throws RemoteCUAException;

	MethodResult<ProposeRouteReply> proposeRoutes(SubmissionKey key, String messageText, ProposeRouteRestrictions options, ClientContext context) throws RemoteCUAException;

	/**
	 * Returns submissionText with the route of the RPL rplText replaced by field15.
	 */
	MethodResult<String> replaceRoute(String field15, String rplText, String submissionText, ClientContext context) throws RemoteCUAException;
}
