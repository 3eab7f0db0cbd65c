/*
 * Sends a force-compliant request for one flight plan id, then calls the query controller's
 * requeryIfQuick. The requery is skipped if the request throws.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanQueryControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;

/**
 * Task aimed at forcing a flight plan compliant
 */
public class FlightPlanForceCompliantTask extends AbstractTask<FlightPlanQueryControllerStub> {

    private final FPServer server;
    private final String fpId;

    public FlightPlanForceCompliantTask(UsageContext context, FPServer server, String fpId) {
        super(context, "Force Compliant");
        this.server = server;
        this.fpId = fpId;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        FplCuaServiceProvider.forceCompliant(getContextualString(), server, fpId);
        getResponsibleController().requeryIfQuick();
    }
}
