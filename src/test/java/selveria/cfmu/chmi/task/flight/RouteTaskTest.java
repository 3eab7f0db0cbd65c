/*
 * Tests route proposal and route replacement for a flight plan in the IFPS and an RPL submission.
 * Proposal runs a ProposeRouteTask, and the first route of the reply shown through
 * displayRouteProposal must equal the current route. Replacement runs a ReplaceRouteTask, and the
 * editor must receive replaceMessageText with the new route, the value 4.0 and the text with the
 * route swapped; the controller must also be closed once. The RPL test also checks the error for
 * an unknown submission key.
 */
package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditorControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.RouteProposalControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.fpl.ProposeRouteTask;
import selveria.cfmu.chmi.task.flight.fpl.ReplaceRouteTask;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfMessagesKey;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteReply;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteRestrictions;
import selveria.cfmu.cua.domain.flight.shared.ProposedRoute;
import selveria.cfmu.cua.standin.FplServerStandIn.StoredFpl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Route proposal and replacement for flight plans and RPLs: J57, J58.
 */
class RouteTaskTest extends TaskTest {

	/**
	 * ROUTE and NEW_ROUTE differ only in flight level, F350 against F370; TEXT and RPL embed ROUTE
	 * so that String.replace can build the expected text.
	 */
	private static final String ROUTE = "N0450F350 DVR UL9 KONAN";
	private static final String NEW_ROUTE = "N0450F370 DVR UL9 KONAN";
	private static final String TEXT = "(FPL-ABC123-IS -B738/M-S/C -EGLL1200 -" + ROUTE + " -LFPG0100)";
	private static final String RPL = "+ 240101 241231 1234567 ABC123 B738/M EGLL1200 " + ROUTE + " LFPG0100";

	/**
	 * The route of the one proposal the controller was shown.
	 */
	private String proposed(ProposeRouteTask task) {
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, run(task));
		// The first argument of the last displayRouteProposal call is the reply, and only its
		// first route is checked.
		return ((ProposeRouteReply) recorder.last("displayRouteProposal")[0]).getRoutes()[0].getRoute();
	}

	private static ProposedRoute route(String text) {
		final ProposedRoute route = new ProposedRoute();
		route.setRoute(text);
		return route;
	}

	private void assertReplaced(ReplaceRouteTask task, String newText) {
		// After a replacement the task reports that it can be forgotten.
		assertTrue(run(task).canBeForgotten());
		// The editor receives the new route, the value 4.0 and the rewritten text;
		// assertArrayEquals compares them element by element with equals.
		assertArrayEquals(new Object[] { route(NEW_ROUTE), 4.0, newText }, recorder.last("replaceMessageText"));
		// Counts every close call recorded in the test; each test runs one replacement, so exactly
		// one is expected.
		assertEquals(1, recorder.calls("close").size());
	}

	@Test
	void j57_j58_routeOfAFlightPlanIsProposedAndReplacedInTheFpEditor() {
		final MessageSummary summary = new MessageSummary();
		// The summary and text are stored on the IFPS server so the proposal finds this flight
		// plan.
		summary.setEfpmId("E1");
		summary.setGroupKey(new GroupOfMessagesKey());
		final MessageDetail detail = new MessageDetail();
		detail.setMessageSummary(summary);
		detail.setText(TEXT);
		server.ifps.storedFpls.add(new StoredFpl(detail));
		// The proposal for this flight plan returns its current route unchanged.
		assertEquals(ROUTE, proposed(new ProposeRouteTask(context(RouteProposalControllerStub.class), FPServer.IFPS, TEXT, summary, null, new ProposeRouteRestrictions(), null)));
		assertReplaced(new ReplaceRouteTask(context(RouteProposalControllerStub.class), FPServer.IFPS, recorder.as(FlightPlanEditorControllerStub.class), TEXT, route(NEW_ROUTE), 4.0),
				TEXT.replace(ROUTE, NEW_ROUTE));
	}

	@Test
	void j57_j58_routeOfAnRplIsProposedAndReplacedInTheRplEditor() throws Exception {
		final SubmissionKey key = RplCuaServiceProvider.create("test", RPLServer.RPL, RPL, null, null);
		assertEquals(ROUTE, proposed(new ProposeRouteTask(context(RouteProposalControllerStub.class), RPLServer.RPL, key, RPL, new ProposeRouteRestrictions())));
		// A key that was never created gives a server error naming the key, S9.
		assertStatus(TaskStatus.FINISHED_ERROR, "Server Error: Unknown submission S9", run(new ProposeRouteTask(context(RouteProposalControllerStub.class), RPLServer.RPL, new SubmissionKey("S9"), RPL, new ProposeRouteRestrictions())));
		// The RPL sits between header and trailer lines; the replacement changes only the route
		// inside the whole submission text.
		final String submission = "HEADER\n" + RPL + "\nTRAILER";
		assertReplaced(new ReplaceRouteTask(context(RouteProposalControllerStub.class), RPLServer.RPL, recorder.as(SubmissionEditorControllerStub.class), RPL, submission, route(NEW_ROUTE), 4.0),
				submission.replace(ROUTE, NEW_ROUTE));
	}
}
