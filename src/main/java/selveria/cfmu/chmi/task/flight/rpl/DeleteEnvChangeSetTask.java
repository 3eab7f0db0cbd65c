/*
 * Deletes environment change sets on an RPL server and then tells the controller which sets were
 * removed. Each set is identified to the service only by its from-date.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.EnvChangeControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChangeSet;

import java.util.ArrayList;
import java.util.List;

public class DeleteEnvChangeSetTask extends AbstractTask<EnvChangeControllerStub> {

    private final RPLServer server;
    private final List<EnvironmentChangeSet> sets;

    public DeleteEnvChangeSetTask(
            UsageContext context,
            RPLServer server, List<EnvironmentChangeSet> sets) {
        super(context, "Delete ENV Change Sets");
        this.server = server;
        // The list is copied so that the loop and the controller notification work on the same
        // sets, whatever the caller later does to its list.
        this.sets = new ArrayList<EnvironmentChangeSet>(sets);
    }

    @Override
    protected void doExecute() throws Throwable {

        // A failing call propagates and stops the loop, so later sets are not deleted and the
        // controller is not notified.
        for (EnvironmentChangeSet set : this.sets) {

            RplCuaServiceProvider.deleteEnvChangesSet(
                    getContextualString(), this.server, set.getFromDate());
        }

        getResponsibleController().changeSetsDeleted(this.sets);
    }
}
