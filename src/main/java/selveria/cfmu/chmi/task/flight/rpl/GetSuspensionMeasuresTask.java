/*
 * Retrieves suspension measures from an RPL server without giving an RPL key and hands them to the
 * suspension measure controller as a list.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SuspensionMeasureControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

import java.util.Arrays;

public class GetSuspensionMeasuresTask extends AbstractTask<SuspensionMeasureControllerStub> {

    private final RPLServer server;

    public GetSuspensionMeasuresTask(UsageContext context, RPLServer server) {
        super(context, "Get Suspension Measures");
        this.server = server;
    }

    protected void doExecute() throws Throwable {
        // The flag is true here, as GetRplSuspensionsTask sets it when an RPL's key is blank.
        SuspensionMeasure[] measures = RplCuaServiceProvider.getSuspensionMeasures(getContextualString(), server, null, true);
        getResponsibleController().displayMeasures(Arrays.asList(measures));
    }
}
