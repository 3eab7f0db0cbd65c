/*
 * Takes over responsibility for the given IFPU groups on an FP server after two confirmations,
 * then reloads and displays the role data. Any answer other than PromptChoices.OK cancels the task
 * before any server call. The group list is copied at construction, so later changes to the
 * caller's list do not alter what is sent.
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
import java.util.List;

public class ChangeGroupsResponsabilityTask extends AbstractTask<RoleManagementControllerStub> {

    private final FPServer server;
    private final List<IfpuGroup> groups;

    public ChangeGroupsResponsabilityTask(UsageContext context, FPServer server, List<IfpuGroup> groups) {
        super(context, "Change Group Responsability");
        this.server = server;
        this.groups = new ArrayList<IfpuGroup>(groups);
    }

    public boolean canBeForgotten() {
        return false;
    }

    protected void doExecute() throws Throwable {

        PromptChoices choice = getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Information",
                "You Are About To Take Over Responsibility For The Selected Group(s)..",
                "", PromptOptions.YES_NO);

        if (choice != PromptChoices.OK) {
            setStatusCancelled(null);
            return;
        }

        choice = getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Please Confirm",
                "Do You Really Want To Take Over Responsibility For The Selected Group(s).?",
                "", PromptOptions.YES_NO);

        if (choice != PromptChoices.OK) {
            setStatusCancelled(null);
            return;
        }

        // All groups go to the server in one call, as an array built from the copied list.
        FplCuaServiceProvider.changeGroupsResponsability(getContextualString(), server, groups.toArray(new IfpuGroup[groups.size()]));

        // Re-reading the role info after the change shows the server's current assignment; a null
        // reply becomes an empty list.
        IfpuGroup[] data = FplCuaServiceProvider.getIfpsRoleManagementInfo(getContextualString(), server);

        getResponsibleController().displayRoleData(data != null ? Arrays.asList(data) : new ArrayList<IfpuGroup>());

    }


}
