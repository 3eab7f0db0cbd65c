/*
 * Runs a criteria query on a flight plan server and passes the whole reply to the query controller
 * for display. When the reply holds a message array, the task status reports how many flight plans
 * were retrieved.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanQueryControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.FplQueryCriteria;
import selveria.cfmu.cua.domain.flight.ifps.GetByCriteriaReply;

/**
 * Task aimed at retrieving a list of flight plan matching the provided criteria
 */
public class FlightPlanQueryByCriteriaTask extends AbstractTask<FlightPlanQueryControllerStub> {

    private final FPServer server;
    private final FplQueryCriteria query;

    public FlightPlanQueryByCriteriaTask(UsageContext context, FPServer server, FplQueryCriteria query) {
        // The title is built from server.name(), so a null server fails here. A server named X
        // gives "X Flight Plan Query".
        super(context, server.name() + " Flight Plan Query");
        this.server = server;
        this.query = query;
    }

    public boolean canBeForgotten() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        final GetByCriteriaReply reply = FplCuaServiceProvider.getByCriteria(getContextualString(), server, query);
        // The reply is displayed before its contents are checked, so the controller receives it
        // even when the list or its messages are null.
        getResponsibleController().displayQueryByCriteriaResults(reply);
        // A success message with a count is set only when both the list and its message array are
        // present. For example, three messages give "3 FPL(s) Successfully Retrieved."; otherwise
        // no status is set here.
        if (reply.getList() != null && reply.getList().getMessages() != null) {
            setStatusFinishedSuccess(reply.getList().getMessages().length + " FPL(s) Successfully Retrieved.");
        }
    }
}
