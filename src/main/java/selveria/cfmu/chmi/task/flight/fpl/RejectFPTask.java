/*
 * Rejects a flight plan message once the required input or confirmation has been gathered.
 * doExecute makes two service queries with the message text and group id: whether a manual reject
 * reason is required, and whether the flight is special. If a reason is required, the controller
 * supplies manual treatment types. Otherwise the user confirms, with an extra warning for special
 * flights. The chosen treatments and the possible route are written into the detail before
 * rejectEfpm sends it, and the returned text is passed to the controller.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditorControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.chmi.util.FlightUtil;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.PosrteChoice;
import selveria.cfmu.cua.domain.flight.ifps.RejectManualTreatmentType;

public class RejectFPTask extends AbstractTask<FlightPlanEditorControllerStub>
{

	private final FPServer server;

	private final MessageDetail detail;

	private final PosrteChoice possibleRoute;



	public RejectFPTask(UsageContext context, MessageDetail detail, FPServer server, PosrteChoice possibleRoute)
	{
		super(context, "Reject Flight Plan");
		this.server = server;
		this.detail = detail;
		this.possibleRoute = possibleRoute;

	}

	@Override
	protected void doExecute() throws Throwable
	{
		final boolean isRejectManualReason = CuaServiceProvider.isRequireManualRejectReason(detail.getText(), detail.getMessageSummary().getGroupKey().getGroupId(),getContextualString(), server);
		final boolean isSpecial=CuaServiceProvider.isSpecialFlight(detail.getText(), detail.getMessageSummary().getGroupKey().getGroupId(), getContextualString(), server);
		if (isRejectManualReason)
		{
			final RejectManualTreatmentType[] manualTreatments = getResponsibleController().getRejectManualTreatmentTypes(isSpecial);
			// A null array from the controller ends the task before anything is sent or changed.
			if (manualTreatments==null)
			{
				return;
			}
			detail.setRejectManualTreatment(manualTreatments);
		}
		else
		{

			// Any choice other than OK ends the task without rejecting.
			if(getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Confirm", "REJECT ?","", PromptOptions.YES_NO)!=PromptChoices.OK)
			{
				return;
			}
			
			// if the refusal reason does not need a reject reason
			// ask for confirm if the flight is a special flight
			if (isSpecial)
			{
				final PromptChoices decision =
					displayWarning(FlightUtil.getApplicationId(server) + " - " +
							"Reject Service",
							"This is a special flight. Reject?", null, PromptOptions
							.YES_NO);
				// Only an explicit NO stops here; any other decision goes on to the reject.
				if (PromptChoices.NO == decision)
				{
					return;
				}
			}
			// An empty array, not null, so the detail carries a treatment array on this path too.
			detail.setRejectManualTreatment(new RejectManualTreatmentType[0]);

		}
		// The detail changes only after every early return has been passed, so a cancelled reject
		// leaves it untouched.
		detail.getMessageSummary().setPossibleRoute(possibleRoute);
		
		final String msg = CuaServiceProvider.rejectEfpm(getContextualString(), server, detail);
		setStatusFinishedSuccess(null);
		getResponsibleController().flightPlanRejected(detail, msg);
	}
}
