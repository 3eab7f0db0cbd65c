/*
 * Runs an RPL search on a given server and hands the outcome to the RPL list controller. In
 * count-only mode the server returns just the number of matches and the controller gets that count
 * with an empty list. Otherwise up to maxHits summaries are fetched and shown, and the hit count
 * is set as the finishing status.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplListControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;

import java.util.ArrayList;
import java.util.Arrays;

public class RplQueryTask extends AbstractTask<RplListControllerStub> {
    private final RPLServer server;
    private final Rfpd query;
    private final boolean countOnly;
    /**
     * Cap on the number of summaries asked of the server. It is not used in count-only mode.
     */
    private final int maxHits;

    public RplQueryTask(final UsageContext context,
                        final RPLServer server,
                        final Rfpd query,
                        final int max,
                        final boolean countOnly) {
        super(context, "Rpl Query");
        this.server = server;
        this.query = query;
        this.countOnly = countOnly;
        this.maxHits = max;
    }

    public boolean canBeForgotten() {
        return true;
    }

    protected void doExecute() throws Throwable {
        if (countOnly) {
            int count = RplCuaServiceProvider.getRplSummaryCount(getContextualString(), server, query);
            // A fresh empty list goes with the count, so the controller shows a total without any
            // rows.
            getResponsibleController().displayRpls(count, new ArrayList<Rfpd>());
        } else {
            Rfpd[] rpls = RplCuaServiceProvider.getRplsSummaries(getContextualString(), server, query, maxHits);
            // The displayed count is the array length, so it is at most maxHits and not the full
            // number of matches on the server.
            getResponsibleController().displayRpls(rpls.length, Arrays.asList(rpls));
            setStatusFinishedSuccess("Number of Hits: " + Integer.toString(rpls.length));
        }
    }

}
