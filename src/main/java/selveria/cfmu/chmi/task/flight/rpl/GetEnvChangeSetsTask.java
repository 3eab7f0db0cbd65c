/*
 * Loads all environment change sets from the RPL server and has the controller display them. It
 * reports a short notice when the server returns nothing.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.EnvChangeControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChangeSet;

import java.util.ArrayList;
import java.util.Arrays;

public class GetEnvChangeSetsTask extends AbstractTask<EnvChangeControllerStub> {

    private final RPLServer server;

    public GetEnvChangeSetsTask(UsageContext context, RPLServer server) {
        super(context, "Get ENV Change Sets");
        this.server = server;
    }

    @Override
    protected void doExecute() throws Throwable {

        EnvironmentChangeSet[] sets = RplCuaServiceProvider.getEnvChangesSets(getContextualString(), this.server);

        // A null result and an empty result are handled the same way: the controller gets a new
        // empty list, never null, and the task finishes successfully with a "No Data Returned!"
        // notice.
        if (sets == null || sets.length == 0) {
            getResponsibleController().displayChangeSets(new ArrayList<EnvironmentChangeSet>());
            setStatusFinishedSuccess("No Data Returned!");
        } else {
            // A non-empty array is shown as a fixed-size list view over it.
            getResponsibleController().displayChangeSets(Arrays.asList(sets));
        }
    }
}
