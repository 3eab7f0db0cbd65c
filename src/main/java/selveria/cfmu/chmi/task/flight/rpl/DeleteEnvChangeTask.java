/*
 * Deletes environment changes on an RPL server one at a time, passing each whole change object to
 * the service. It then reports the deleted changes to the controller.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.EnvChangeControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChange;

import java.util.ArrayList;
import java.util.List;

public class DeleteEnvChangeTask extends AbstractTask<EnvChangeControllerStub> {

    private final RPLServer server;
    private final List<EnvironmentChange> changes;

    public DeleteEnvChangeTask(
            UsageContext context,
            RPLServer server,
            List<EnvironmentChange> changes) {
        super(context, "Delete ENV Change");
        this.server = server;
        // This copy is both the list the loop walks and the list handed to the controller.
        this.changes = new ArrayList<EnvironmentChange>(changes);
    }

    @Override
    protected void doExecute() throws Throwable {
        // If a call throws, the remaining changes are skipped and changesDeleted is never called.
        for (EnvironmentChange change : this.changes) {
            RplCuaServiceProvider.deleteEnvChange(getContextualString(), this.server, change);
        }

        getResponsibleController().changesDeleted(this.changes);
    }
}
