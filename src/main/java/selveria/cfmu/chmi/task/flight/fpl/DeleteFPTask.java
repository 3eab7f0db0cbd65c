/*
 * Asks the user to confirm, then deletes each selected flight plan on the server, choosing per
 * summary between an FPD delete and an EFPM delete. For EFPMs, fromGroup decides whether the
 * delete is done from the group or outright. The confirmation prompt goes through the task's
 * responsible controller, while the result goes to managerStub, which may be a different
 * controller. A "no" answer cancels the task without any server call.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditionControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.chmi.util.FlightUtil;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

import java.util.List;

/**
 * Task aimed at deleting the flight plan from the server.
 * Since the <code>managerStub</code> doesn't always correspond to the task controller, an additional generic parameter is specified.
 */
public class DeleteFPTask<S extends ControllerStub> extends AbstractTask<S> {

    private final FPServer server;
    private final List<MessageSummary> summaries;
    private final String requesterId;
    private final boolean fromGroup;
    private final FlightPlanEditionControllerStub managerStub;

    public DeleteFPTask(UsageContext context, FlightPlanEditionControllerStub managerStub, String requesterId,
            List<MessageSummary> summaries, boolean fromGroup, FPServer server) {
        // The title depends on fromGroup: "Delete EFPM From Group" when true, "Delete EFPM"
        // otherwise.
        super(context, "Delete EFPM" + (fromGroup ? " From Group" : ""));
        this.managerStub = managerStub;
        this.server = server;
        this.summaries = summaries;
        this.requesterId = requesterId;
        this.fromGroup = fromGroup;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        // The prompt is made plural from the list size: one summary gives "The Selected Flight
        // Plan?", two or more give "The Selected Flight Plans?". An empty list also gets the
        // singular form.
        StringBuilder prompt = new StringBuilder().append("DELETE\nThe Selected Flight Plan");
        if (summaries.size() > 1) {
            prompt.append('s');
        }
        prompt.append('?');

        // Only PromptChoices.OK counts as consent; any other answer takes the cancel branch.
        if (PromptChoices.OK == getResponsibleController().notifyMessage(MessageLevel.QUESTION,
                "Question", prompt.toString(), "", PromptOptions.YES_NO)) {
            for (MessageSummary summary : summaries) {
                // Non-EFPM summaries are deleted as FPDs and skip the group check, so fromGroup
                // only affects EFPMs.
                if (!FlightUtil.isEfpm(summary)) {
                    CuaServiceProvider.deleteFpd(getContextualString(), server, summary);
                    continue;
                }

                if (fromGroup) {
                    CuaServiceProvider.deleteEfpmFromGroup(getContextualString(), server, summary);
                } else {
                    CuaServiceProvider.deleteEfpm(getContextualString(), server, summary);
                }
            }
            // If a delete call throws, the loop stops and neither this status nor the notification
            // below is reached, although the calls for earlier summaries have already been made.
            setStatusFinishedSuccess(null);
            managerStub.flightPlanDeleted(requesterId, summaries, fromGroup);
        } else {
            setStatusCancelled("Action Cancelled By The User!");
        }
    }
}
