/*
 * Asks the RPL server to unlock inactive RPL submissions and then has the catalogue controller run
 * its query again, so the shown list reflects the change.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionBookingCatalogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;

public class UnlockInactiveSubmissionsTask extends AbstractTask<SubmissionBookingCatalogControllerStub> {
    private final RPLServer server;

    public UnlockInactiveSubmissionsTask(final UsageContext context,
                                         final RPLServer server) {
        super(context, "Unlock Inactive RPLs");
        this.server = server;
    }

    public boolean canBeForgotten() {
        return true;
    }

    protected void doExecute()
            throws Throwable {
        RplCuaServiceProvider.unlockInactiveRpls(getContextualString(), server);

        // The refresh is reached only if the unlock call returns normally.
        getResponsibleController().refreshQuery();
    }
}
