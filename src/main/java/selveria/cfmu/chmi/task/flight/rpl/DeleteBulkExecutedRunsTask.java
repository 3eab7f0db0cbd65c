/*
 * Deletes bulk executed runs one at a time on the RPL server, then runs the inherited
 * QueryBulkExecutedRunsTask step and sets a success status.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.BulkExecutedRun;

import java.util.List;

public class DeleteBulkExecutedRunsTask extends QueryBulkExecutedRunsTask {

    private final RPLServer server;
    private final List<BulkExecutedRun> runs;

    public DeleteBulkExecutedRunsTask(UsageContext userContext, RPLServer server, List<BulkExecutedRun> runs) {
        super(userContext, "Delete Bulk Executed Runs", server);
        this.server = server;
        // The caller's list is kept, not copied, so changes to it before execution change what
        // gets deleted.
        this.runs = runs;
    }

    @Override
    public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {
        for(BulkExecutedRun run : runs) {
            // One server call per run id; if one throws, later runs are not deleted and no success
            // status is set.
            RplCuaServiceProvider.deleteBulkExecutedRun(getContextualString(), server, run.getRunId());
        }

        super.doExecute();
        setStatusFinishedSuccess("Executed Run Successfully Deleted");
    }
}
