/*
 * Route proposal window callbacks: one shows a ProposeRouteReply, and the other closes the window
 * without any argument.
 */
package selveria.cfmu.chmi.controller.flight.fpl;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteReply;

/**
 * Controller of the route proposal window.
 */
public interface RouteProposalControllerStub extends ControllerStub {
	void close();

	void displayRouteProposal(ProposeRouteReply reply);
}
