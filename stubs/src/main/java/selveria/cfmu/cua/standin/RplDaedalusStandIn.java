/* Stand-in for the flight-plan server: the route tools of the RPL server. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.domain.RplDaedalusManager;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteReply;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteRestrictions;
import selveria.cfmu.cua.domain.flight.shared.ProposedRoute;

/**
 * Route proposals, replaced routes and trajectories of RPLs, each made from the RPL text sent.
 */
public class RplDaedalusStandIn implements RplDaedalusManager {

	/**
	 * The data release id that calculated trajectories carry.
	 */
	public String currentDataReleaseId;

	private final RplServerStandIn server;

	/**
	 * The route tools look up the submissions of the server.
	 */
	public RplDaedalusStandIn(RplServerStandIn server) {
		this.server = server;
	}

	private static RplLine read(String rplText) throws RemoteCUAException {
		final RplLine rpl = RplLine.parse(rplText);
		if (rpl == null) {
			throw new RemoteCUAException("Cannot read the RPL " + rplText);
		}
		return rpl;
	}

	/**
	 * The trajectory of the route field15c, with the current data release.
	 */
	@Override
	public MethodResult<CalculatedTrajectory> plotRoute(SubmissionKey key, String field15c, String rplText, ClientContext context) throws RemoteCUAException {
		server.submissions.find(key);
		final CalculatedTrajectory trajectory = new CalculatedTrajectory();
		trajectory.setDataReleaseID(currentDataReleaseId);
		trajectory.setRoute(field15c);
		return MethodResult.success(trajectory);
	}

	/**
	 * One proposal: the RPL's own speed, level and route.
	 */
	@Override
	public MethodResult<ProposeRouteReply> proposeRoutes(SubmissionKey key, String messageText, ProposeRouteRestrictions options, ClientContext context) throws RemoteCUAException {
		server.submissions.find(key);
		final ProposedRoute route = new ProposedRoute();
		route.setRoute(read(messageText).getField15());
		final ProposeRouteReply reply = new ProposeRouteReply();
		reply.setRoutes(new ProposedRoute[] { route });
		return MethodResult.success(reply);
	}

	/**
	 * The submission text with the speed, level and route of the line rplText replaced by field15.
	 */
	@Override
	public MethodResult<String> replaceRoute(String field15, String rplText, String submissionText, ClientContext context) throws RemoteCUAException {
		final String[] lines = submissionText.split("\n", -1);
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].trim().equals(rplText.trim())) {
				lines[i] = read(lines[i]).withField15(field15);
				return MethodResult.success(String.join("\n", lines));
			}
		}
		throw new RemoteCUAException("RPL not in the submission: " + rplText);
	}
}
