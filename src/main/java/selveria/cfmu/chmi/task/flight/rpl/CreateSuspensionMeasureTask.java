/*
 * Fetches an empty suspension measure from the RPL server and passes it to the controller as a
 * newly created measure.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SuspensionMeasureControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

public class CreateSuspensionMeasureTask extends AbstractTask<SuspensionMeasureControllerStub> {
    private final RPLServer server;

    public CreateSuspensionMeasureTask(UsageContext context, RPLServer server) {
        super(context, "Create Suspension Measure");
        this.server = server;
    }

    /**
     * Method doExecute.
     * @throws Throwable
     * @see selveria.cfmu.chmi.task.AbstractTask#doExecute()
     */
    protected void doExecute() throws Throwable {
        // The measure is handed on as the server returned it, with no check or copy; a null result
        // would reach the controller unchanged.
        SuspensionMeasure measure = RplCuaServiceProvider.createEmptySuspensionMeasure(getContextualString(), server);
        getResponsibleController().measureCreated(measure);
    }
}
