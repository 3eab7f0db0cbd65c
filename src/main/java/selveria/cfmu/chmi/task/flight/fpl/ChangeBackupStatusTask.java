/*
 * Adds or removes this IFPU as backup for one group after two confirmations from the user, then
 * reloads and shows the role management data. Each prompt goes through the controller, and any
 * answer other than PromptChoices.OK marks the task cancelled and returns before the server is
 * changed. After the change, the full group list is fetched again so the display reflects the
 * server's state.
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

public class ChangeBackupStatusTask extends AbstractTask<RoleManagementControllerStub> {

    /**
     * These two codes are sent as the operation argument of changeBackupStatus, chosen by the add
     * flag.
     */
    public static final int ADD_GROUP_AS_BACKUP = 1;
    public static final int REMOVE_GROUP_AS_BACKUP = 3;

    private final FPServer server;
    private final IfpuGroup group;
    private final boolean add;

    public ChangeBackupStatusTask(UsageContext context, FPServer server, IfpuGroup group, boolean add) {
        super(context, "Change Backup Status");
        this.server = server;
        this.add = add;
        this.group = group;
    }

    public boolean canBeForgotten() {
        // Returns false, unlike the alert and address tasks in this package.
        return false;
    }

    protected void doExecute() throws Throwable {

        PromptChoices choice = getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Information",
                add ? "You Are About To Add This IFPU As Backup For The Selected Group.." : "You Are About To Remove Backup Of The Selected Group..",
                "", PromptOptions.YES_NO);

        if (choice != PromptChoices.OK) {
            setStatusCancelled(null);
            return;
        }

        choice = getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Please Confirm",
                add ? "Do You Really Want To Add This IFPU As Backup For The Selected Group.?" : "Do You Really Want To Remove Backup Of The Selected Group.?",
                "", PromptOptions.YES_NO);

        if (choice != PromptChoices.OK) {
            setStatusCancelled(null);
            return;
        }

        // Only the group designator is sent, not the group object itself.
        FplCuaServiceProvider.changeBackupStatus(getContextualString(), server, group.getDesignator(), add ? ADD_GROUP_AS_BACKUP : REMOVE_GROUP_AS_BACKUP);

        IfpuGroup[] data = FplCuaServiceProvider.getIfpsRoleManagementInfo(getContextualString(), server);

        // A null reply is shown as an empty list.
        getResponsibleController().displayRoleData(data != null ? Arrays.asList(data) : new ArrayList<IfpuGroup>());

    }


}
