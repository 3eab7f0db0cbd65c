/*
 * Replaces a flight's route with a proposed one and pushes the rewritten text into the matching
 * editor. Each public constructor fills one server and one editor stub and leaves the other pair
 * null; doExecute picks the FP or RPL path by testing fpServer. The service returns the rewritten
 * message or submission text, which the editor receives together with the route and the original
 * length. replaceDone is then set and the proposal controller is closed.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditorControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.RouteProposalControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.shared.ProposedRoute;

public class ReplaceRouteTask extends AbstractTask<RouteProposalControllerStub>
{

	private final FPServer fpServer;

	private final RPLServer rplServer;

	private final FlightPlanEditorControllerStub fpEditorStub;

	private final SubmissionEditorControllerStub rplEditorStub;

	private final String originalText;

	/**
	 * Set only in RPL mode; it is null in FP mode.
	 */
	private final String originalSubmissionText;

	private final ProposedRoute replacementRoute;

	/**
	 * Passed unchanged to the editor's replaceMessageText on both paths.
	 */
	private final double originalLength;

	/**
	 * Stays false until both the service call and the editor update have returned. Because
	 * canBeForgotten returns this flag, the task can be forgotten only after a replacement has
	 * gone through.
	 */
	private boolean replaceDone;


	@Override
	public boolean canBeForgotten()
	{
		return replaceDone;
	}

	public ReplaceRouteTask(UsageContext context, FPServer server, FlightPlanEditorControllerStub editorStub,
		String originalText, ProposedRoute replacementRoute, double originalLength)
	{
		// originalText goes into the same field as the RPL text, so the originalText field
		// holds FP text in FP mode and RPL text in RPL mode.
		this(context, server, null, editorStub, null, originalText, null, replacementRoute, originalLength);
	}

	public ReplaceRouteTask(UsageContext context, RPLServer server, SubmissionEditorControllerStub editorStub,
			String originalRplText, String originalSubmissionText, ProposedRoute replacementRoute, double originalLength)
	{
		this(context, null, server, null, editorStub, originalRplText, originalSubmissionText, replacementRoute, originalLength);
	}

	private ReplaceRouteTask(UsageContext context, FPServer fpServer, RPLServer rplServer, FlightPlanEditorControllerStub fpEditorStub,
			SubmissionEditorControllerStub rplEditorStub, String originalText, String originalSubmissionText,
			ProposedRoute replacementRoute, double originalLength)
	{
		super(context, "Replace Route");
		this.fpServer = fpServer;
		this.rplServer = rplServer;
		this.fpEditorStub = fpEditorStub;
		this.rplEditorStub = rplEditorStub;
		this.originalText = originalText;
		this.originalSubmissionText = originalSubmissionText;
		this.replacementRoute = replacementRoute;
		this.originalLength = originalLength;
		this.replaceDone = false;
	}

	@Override
	protected void doExecute() throws Throwable
	{
		if (fpServer!=null)
		{
			final String newMessageText =
				FplCuaServiceProvider.replaceRoute(getContextualString(), replacementRoute.getRoute(),
					originalText, fpServer);
			fpEditorStub.replaceMessageText(replacementRoute, originalLength, newMessageText);
		}
		else
		{
			// The RPL service needs both the RPL text and the submission text; the result replaces
			// the submission text in the editor.
			final String newSubmissionText =
					RplCuaServiceProvider.replaceRoute(getContextualString(), rplServer, 
							replacementRoute.getRoute(), originalText, originalSubmissionText);
				rplEditorStub.replaceMessageText(replacementRoute, originalLength, newSubmissionText);
		}
		// Set after the editor update, so an exception from either call leaves it false.
		replaceDone = true;
		// The proposal controller is closed only after a successful replacement.
		getResponsibleController().close();
	}

}
