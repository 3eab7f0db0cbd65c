/*
 * Loads the ROs of one bulk executed run from an RPL server and splits them by their validity flag
 * into two lists for the bulk output controller. Only the run id is taken from the run, and only
 * when the task executes.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.BulkOutputControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.BulkExecutedRun;
import selveria.cfmu.cua.domain.flight.rpl.BulkRO;

import java.util.ArrayList;
import java.util.List;

/**
 * The task to perform a bulk RO query.
 *
 */
public class QueryBulkRoTask extends AbstractTask<BulkOutputControllerStub> {

    private final RPLServer server;
    private final BulkExecutedRun run;

    public QueryBulkRoTask(UsageContext context,
                           RPLServer server,
                           BulkExecutedRun run) {
        super(context, "Bulk RO Query");
        this.server = server;
        // The run is stored as passed, without a copy.
        this.run = run;
    }

    /**
     * A long query, so cancelable.
     */
    public boolean canBeForgotten() {
        return false;
    }

    protected void doExecute() throws Throwable {

        int runId = run.getRunId();

        BulkRO[] ros = RplCuaServiceProvider.getBulkRunRos(getContextualString(), server, runId);

        List<BulkRO> roOk = new ArrayList<BulkRO>();
        List<BulkRO> roNotOk = new ArrayList<BulkRO>();

        // A null result leaves both lists empty, so the controller still gets two non-null lists.
        if (ros != null) {
            for (BulkRO ro : ros) {
                // Order is kept within each list; for valid, invalid, valid, roOk holds the first
                // and third and roNotOk holds the second.
                if (ro.getIsValid()) {
                    roOk.add(ro);
                } else {
                    roNotOk.add(ro);
                }
            }
        }

        getResponsibleController().setROs(roOk, roNotOk);
    }
}
