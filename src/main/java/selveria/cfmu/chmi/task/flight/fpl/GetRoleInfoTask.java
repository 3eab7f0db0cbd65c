/*
 * Fetches role management groups from one server and hands them to the role management controller
 * as a list.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.RoleManagementControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.IfpuGroup;

import java.util.ArrayList;
import java.util.Arrays;

public class GetRoleInfoTask extends AbstractTask<RoleManagementControllerStub> {

    private final FPServer server;

    public GetRoleInfoTask(UsageContext context, FPServer server) {
        super(context, "Get Role Management Info");
        this.server = server;
    }

    @Override
    public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {
        final IfpuGroup[] data = FplCuaServiceProvider.getIfpsRoleManagementInfo(getContextualString(), server);
        // A null reply becomes an empty ArrayList, so the controller always gets a list; a
        // non-null array is wrapped by Arrays.asList, a fixed-size view backed by that array.
        getResponsibleController().displayRoleData((data != null) ? Arrays.asList(data) : new ArrayList<IfpuGroup>());
    }
}
