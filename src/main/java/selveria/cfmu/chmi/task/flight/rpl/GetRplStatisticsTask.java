/*
 * Fetches RPL statistics that match one query from one RPL server and hands them to the statistics
 * controller. It then sets a finished status that reports the hit count. The query and hit limit
 * are fixed when the task is built and are passed unchanged to the service call.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplStatisticsControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.RfpdStat;

import java.util.ArrayList;
import java.util.Arrays;

public class GetRplStatisticsTask extends AbstractTask<RplStatisticsControllerStub> {

    private final RPLServer server;
    private final Rfpd query;
    private final int maxHits;

    public GetRplStatisticsTask(UsageContext context, RPLServer server, Rfpd query, int maxHits) {
        super(context, "Get RPL Statistics");
        this.server = server;
        // The task keeps the object returned by copy() and queries with that, not with the
        // caller's query instance.
        this.query = query.copy();
        this.maxHits = maxHits;
    }

    protected void doExecute() throws Throwable{

        RfpdStat[] stats = RplCuaServiceProvider.getRplStats(getContextualString(), server, query, maxHits);

        // A null or empty result still reaches the controller, as an empty list, before the status
        // is set and the method returns.
        if ((stats == null) || (stats.length == 0)) {
            getResponsibleController().displayStats(new ArrayList<RfpdStat>());
            setStatusFinishedSuccess("No Data Returned!");
            return;
        }


        getResponsibleController().displayStats(Arrays.asList(stats));
        // Arrays.asList wraps the array as a fixed-size list; for 3 results the status reads
        // "Number of Hits: 3".
        setStatusFinishedSuccess("Number of Hits: " + Integer.toString(stats.length));

    }
}
