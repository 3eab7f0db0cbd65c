/*
 * Fetches the flight plans for one id from the server and shows the returned message list through
 * the query controller. A ServiceException becomes the task's error status instead of propagating;
 * other throwables are not caught.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanQueryControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.MessageList;

/**
 * Task aimed at retrieving a flight plan by its key
 */
public class FlightPlanQueryByIdTask extends AbstractTask<FlightPlanQueryControllerStub> {


    private final FPServer server;
    private final String fplId;

    public FlightPlanQueryByIdTask(UsageContext context, FPServer server, String fplId) {
        super(context, server.name() + " Flight Plan Query");
        this.server = server;
        this.fplId = fplId;
    }

    public boolean canBeForgotten() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        try {
            final MessageList msg = FplCuaServiceProvider.getByID(getContextualString(), server, fplId);
            getResponsibleController().displayQueryResults(msg);
        } catch (ServiceException e) {
            setStatusFinishedError(e.getMessage());
        }
    }
}
