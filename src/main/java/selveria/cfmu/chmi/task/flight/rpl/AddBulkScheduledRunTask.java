/*
 * Submits one new bulk scheduled run to the RPL server, then runs the inherited
 * QueryBulkScheduledRunTask step.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.BulkScheduledRun;

/**
 * Adds new Scheduled Run task
 */
public class AddBulkScheduledRunTask extends QueryBulkScheduledRunTask {

    private final RPLServer server;
    private final BulkScheduledRun run;

    public AddBulkScheduledRunTask(UsageContext context,  RPLServer server,  BulkScheduledRun run) {
        super(context, "Add Bulk Scheduled Run", server);
        this.server = server;
        // Stores the result of copy() rather than the caller's object.
        this.run = run.copy();
    }

    public boolean canBeForgotten() {
        return false;
    }

    protected void doExecute() throws Throwable {
        // The add comes first; if it throws, super.doExecute() is skipped, so the query step only
        // runs after a successful add.
        RplCuaServiceProvider.addBulkScheduledRun(getContextualString(), server, run);
        super.doExecute();
    }
}
