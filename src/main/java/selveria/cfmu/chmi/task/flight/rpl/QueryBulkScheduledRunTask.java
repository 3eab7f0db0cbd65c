/*
 * Fetches the bulk scheduled runs from an RPL server and sets them on the bulk output controller,
 * in the same shape as the executed-runs query. The public constructor fixes the task name and
 * delegates to a protected one that takes the name, so a subclass can name its own variant.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.BulkOutputControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.BulkScheduledRun;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The task to perform the query of bulk scheduled runs.
 *
 */
public class QueryBulkScheduledRunTask extends AbstractTask<BulkOutputControllerStub> {

    private final RPLServer server;

    public QueryBulkScheduledRunTask(UsageContext context, RPLServer server) {
        this(context, "Query Bulk Scheduled Runs", server);
    }

    protected QueryBulkScheduledRunTask(UsageContext context, String name, RPLServer server) {
        super(context, name);
        this.server = server;
    }

    /**
     * This is a quick query, so not cancelable.
     */
    public boolean canBeForgotten() {
        return true;
    }

    protected void doExecute() throws Throwable {

        BulkScheduledRun[] newRuns = RplCuaServiceProvider.getBulkScheduledRuns(getContextualString(), server);
        // A null or empty result sets an empty list and a finished status, then returns; otherwise
        // the array is set as a fixed-size list.
        if ((newRuns == null) || (newRuns.length <= 0)) {
            getResponsibleController().setScheduledRuns(new ArrayList<BulkScheduledRun>());
            setStatusFinishedSuccess("No Data Returned!");
            return;
        }

        getResponsibleController().setScheduledRuns(Arrays.asList(newRuns));
    }
}
