/*
 * Fetches the global error criteria of one server and, when any exist, hands them as a list to the
 * error catalogue controller.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.ErrorCatalogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;

import java.util.Arrays;

public class GetGlobalCriteriaTask extends AbstractTask<ErrorCatalogControllerStub> {

    private final FPServer server;

    public GetGlobalCriteriaTask(UsageContext context, FPServer server) {
        super(context, "Get Global Criteria");
        this.server = server;
    }

    @Override
    public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {
        final String[] autoRejectionsValue = FplCuaServiceProvider.getGlobalErrorCriteria(getContextualString(), server);
        // With a null or empty reply the controller is not called at all, so it is never handed an
        // empty list by this task.
        if (autoRejectionsValue != null && autoRejectionsValue.length > 0) {
            getResponsibleController().displayGlobalRejectionsData(Arrays.asList(autoRejectionsValue));
        }
    }
}
