/*
 * Fetches the bulk executed runs from an RPL server and sets them on the bulk output controller,
 * or sets an empty list when nothing comes back. The public constructor fixes the task name, and
 * the protected one lets a subclass supply its own.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.BulkOutputControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.BulkExecutedRun;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The task to perform the query of bulk executed runs.
 *
 */
public class QueryBulkExecutedRunsTask extends AbstractTask<BulkOutputControllerStub> {

    private final RPLServer server;

    public QueryBulkExecutedRunsTask(UsageContext context, RPLServer server) {
        this(context, "Query Bulk Exexuted Runs", server);
    }

    /**
     * A quick query, so not cancelable.
     */
    public boolean canBeForgotten() {
        return true;
    }

    protected QueryBulkExecutedRunsTask(UsageContext context, String name, RPLServer server) {
        super(context, name);
        this.server = server;
    }

    protected void doExecute() throws Throwable {

        BulkExecutedRun[] runs = RplCuaServiceProvider.getBulkExecutedRuns(getContextualString(), server);
        // On null or empty, an empty list is set on the controller and a finished status with a
        // message is set; the data path makes no status call here.
        if ((runs == null) || (runs.length <= 0)) {
            getResponsibleController().setExecutedRuns(new ArrayList<BulkExecutedRun>());
            setStatusFinishedSuccess("No Data Returned!");
            return;
        }
        getResponsibleController().setExecutedRuns(Arrays.asList(runs));
    }
}
