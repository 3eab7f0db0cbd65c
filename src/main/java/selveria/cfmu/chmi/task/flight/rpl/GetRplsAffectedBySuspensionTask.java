/*
 * Asks an RPL server for the RPLs linked to one suspension measure and shows them through the
 * suspension measure controller. The task holds the object returned by the measure's copy() and
 * queries with that.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SuspensionMeasureControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

import java.util.Arrays;

public class GetRplsAffectedBySuspensionTask extends AbstractTask<SuspensionMeasureControllerStub> {

    private final RPLServer server;
    private final SuspensionMeasure measure;

    public GetRplsAffectedBySuspensionTask(UsageContext context,
                                           RPLServer server,
                                           SuspensionMeasure measure) {
        super(context, "Get RPLs affected by suspension");
        this.server = server;
        this.measure = measure.copy();
    }

    protected void doExecute() throws Throwable {
        Rfpd[] rpls = RplCuaServiceProvider.getRplsForSuspensionMeasure(getContextualString(),
                                                                        server,
                                                                        measure);
        // On a null or empty result only the status is set and the method returns; the controller
        // is not called in that case, unlike the non-empty path.
        if ((rpls == null) || (rpls.length <= 0)) {
            setStatusFinishedSuccess("Nothing Found!");
            return;
        }

        // Arrays.asList gives a fixed-size list backed by the returned array, in the server's
        // order.
        getResponsibleController().displayRpls(Arrays.asList(rpls));
    }
}
