/*
 * Queries an RPL server once for each RPL in a list and merges all of their suspension measures
 * into one combined list, which goes to the RPL list controller. A finished status is set here
 * only when the combined list is empty.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplListControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FlightUtil;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

import java.util.ArrayList;
import java.util.List;

public class GetRplSuspensionsTask extends AbstractTask<RplListControllerStub> {

    private final RPLServer server;
    private final List<Rfpd> rpls;

    public GetRplSuspensionsTask(UsageContext context, RPLServer server, List<Rfpd> rpls) {
        super(context, "Get RPL Suspensions");
        this.server = server;
        // The ArrayList copy constructor takes a snapshot of the list, so later additions or
        // removals on the caller's list don't change which RPLs are queried; the RPL objects
        // themselves are shared.
        this.rpls = new ArrayList<Rfpd>(rpls);
    }

    /**
     * Call quickly the server, no cancel.
     */
    public boolean canBeForgotten() {
        return true;
    }

    protected void doExecute() throws Throwable {
        List<SuspensionMeasure> suspensions = new ArrayList<SuspensionMeasure>();

        for (Rfpd rpl : rpls) {
            // The last argument is true exactly when FlightUtil.isBlank finds the RPL's key blank.
            SuspensionMeasure[] measures = RplCuaServiceProvider.getSuspensionMeasures(getContextualString(), server,
                                                                                                    rpl.getKey(), FlightUtil.isBlank(rpl.getKey()));
            for (SuspensionMeasure measure : measures) {
                suspensions.add(measure);
            }
        }

        getResponsibleController().displaySuspensions(suspensions);

        if (suspensions.size() == 0) {
            setStatusFinishedSuccess("Suspension Period List Is Empty!");
        }
    }
}
