/*
 * Asks an RPL server for the RPLs linked to one suspension measure and passes them to the
 * suspension measure edition controller. The query uses the object that the measure's copy()
 * returned when the task was created.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SuspensionMeasureEditionControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

import java.util.Arrays;

public class GetRplsForSuspensionTask extends AbstractTask<SuspensionMeasureEditionControllerStub> {

    private final RPLServer server;
    private final SuspensionMeasure measure;

    public GetRplsForSuspensionTask(UsageContext context,
                                    RPLServer server,
                                    SuspensionMeasure measure) {
        super(context, "Get RPL For Suspension Measure");
        this.server = server;
        this.measure = measure.copy();
    }

    protected void doExecute() throws Throwable {
        Rfpd[] rpls = RplCuaServiceProvider.getRplsForSuspensionMeasure(getContextualString(),
                                                                        server,
                                                                        measure);
        // A null or empty result only sets a finished status, so displayRpls is never reached with
        // an empty list.
        if ((rpls == null) || (rpls.length <= 0)) {
            setStatusFinishedSuccess("Nothing Found!");
            return;
        }

        // The array is wrapped by Arrays.asList as a fixed-size list, keeping the order the server
        // returned.
        getResponsibleController().displayRpls(Arrays.asList(rpls));
    }
}
