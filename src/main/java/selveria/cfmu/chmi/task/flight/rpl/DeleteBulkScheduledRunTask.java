/*
 * Deletes a list of bulk scheduled runs on an RPL server, one service call per run in list order.
 * It then runs the superclass's execution, which was built with the same server, so that step
 * starts only after every delete has returned.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.BulkScheduledRun;

import java.util.ArrayList;
import java.util.List;

public class DeleteBulkScheduledRunTask extends QueryBulkScheduledRunTask {

    private final RPLServer server;
    private final List<BulkScheduledRun> runs;

    public DeleteBulkScheduledRunTask(
            UsageContext context,
            RPLServer server, List<BulkScheduledRun> runs) {
        super(context, "Delete Bulk Scheduled Run", server);
        this.server = server;
        // Copying the list means later changes to the caller's list do not change which runs get
        // deleted.
        this.runs = new ArrayList<BulkScheduledRun>(runs);
    }

    @Override
    public boolean canBeForgotten() {
        return false;
    }

    @Override
    protected void doExecute() throws Throwable {
        // A failing delete propagates out of doExecute, so the remaining runs are skipped and the
        // superclass step is never reached.
        for (BulkScheduledRun run : this.runs) {
            RplCuaServiceProvider.deleteBulkScheduledRun(getContextualString(), this.server, run);
        }
        super.doExecute();
    }
}
