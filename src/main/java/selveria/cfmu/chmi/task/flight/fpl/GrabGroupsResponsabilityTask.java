/*
 * Takes IFPU responsibility for all groups on one server after two yes/no prompts, then shows the
 * refreshed role data. doExecute asks the role-management controller twice, and any answer other
 * than OK marks the task cancelled and returns before the server is touched. Only after both
 * confirmations does it call changeIfpuResponsability, then read getIfpsRoleManagementInfo and
 * pass the groups to displayRoleData.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.RoleManagementControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.IfpuGroup;

import java.util.ArrayList;
import java.util.Arrays;

public class GrabGroupsResponsabilityTask extends AbstractTask<RoleManagementControllerStub>
{
    private final FPServer server;

    public GrabGroupsResponsabilityTask(UsageContext context, FPServer server)
    {
        super(context, "Change IFPU responsability");

        this.server = server;
    }

    @Override
    public boolean canBeForgotten()
    {
        return false;
    }

    @Override
    protected void doExecute() throws Throwable
    {
        PromptChoices choice = getResponsibleController().notifyMessage(MessageLevel.QUESTION,
                                                                        "Information",
                                                                        "You Are About To Take Responsibility for ALL Groups..",
                                                                        "",
                                                                        PromptOptions.YES_NO);
        // Any choice other than OK counts as a refusal, so the status becomes cancelled and
        // nothing is sent to the server.
        if(choice != PromptChoices.OK)
        {
            setStatusCancelled(null);
            return;
        }

        // A second, separate confirmation is required, and declining here also returns before any
        // server call.
        choice = getResponsibleController().notifyMessage(MessageLevel.QUESTION,
                                                          "Please Confirm",
                                                          "Do You Really Want To Take Responsibility for ALL Groups.?",
                                                          "",
                                                          PromptOptions.YES_NO);
        if(choice != PromptChoices.OK)
        {
            setStatusCancelled(null);
            return;
        }

        // The change is made before the role info is read, so the list shown afterwards is the one
        // after the change.
        FplCuaServiceProvider.changeIfpuResponsability(getContextualString(), server);

        IfpuGroup[] data = FplCuaServiceProvider.getIfpsRoleManagementInfo(getContextualString(), server);

        // A null array becomes an empty list, so displayRoleData is never handed null.
        getResponsibleController().displayRoleData(data != null ? Arrays.asList(data) : new ArrayList<IfpuGroup>());
    }
}
