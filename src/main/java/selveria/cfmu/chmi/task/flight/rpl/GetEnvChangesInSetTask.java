/*
 * Loads the environment changes that belong to one change set, identified to the server only by
 * the set's from-date, and has the controller display them.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.EnvChangeControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChange;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChangeSet;

import java.util.ArrayList;
import java.util.Arrays;

public class GetEnvChangesInSetTask extends AbstractTask<EnvChangeControllerStub> {

    private final RPLServer server;
    private final EnvironmentChangeSet set;

    public GetEnvChangesInSetTask(UsageContext context, RPLServer server, EnvironmentChangeSet set) {
        super(context, "Get ENV Changes In Set");
        this.server = server;
        // The set is stored as given, and only its from-date is read when the task executes.
        this.set = set;
    }

    @Override
    protected void doExecute() throws Throwable {

        EnvironmentChange[] changes = RplCuaServiceProvider.getEnvChanges(getContextualString(), this.server, this.set.getFromDate());
        // A null result and an empty result both give the controller an empty list, never null,
        // and the task finishes successfully with a "No Data Returned!" notice instead of an
        // error.
        if (changes == null || changes.length == 0) {
            getResponsibleController().displayChanges(new ArrayList<EnvironmentChange>());
            setStatusFinishedSuccess("No Data Returned!");
        } else {
            // Otherwise the returned array is shown through a fixed-size list view.
            getResponsibleController().displayChanges(Arrays.asList(changes));
        }

    }


}
