/*
 * Refers a flight plan message on the given FP server. doExecute calls referEfpm with the summary,
 * then marks the task successful and notifies the editor controller through flightPlanReferred.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

public class ReferFPTask extends AbstractTask<FlightPlanEditorControllerStub>
{
	private final FPServer server;
	private final MessageSummary summary;

	public ReferFPTask(UsageContext context, MessageSummary summary, FPServer server)
	{
		super(context, "Refer Flight Plan");
		this.server = server;
		this.summary = summary;
	}

	@Override
	protected void doExecute() throws Throwable
	{
		// If this call throws, neither the success status nor the controller notification happens.
		CuaServiceProvider.referEfpm(getContextualString(), server, summary);

		setStatusFinishedSuccess(null);
		getResponsibleController().flightPlanReferred(summary);
	}
}
