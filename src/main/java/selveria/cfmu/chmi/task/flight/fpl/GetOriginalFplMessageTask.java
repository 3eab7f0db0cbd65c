/*
 * Fetches the original message text of one flight plan and writes it into the MessageDetail
 * supplied by the caller. The result is delivered through that shared object, not through the
 * controller.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanHistoryControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.FplIdentifier;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;

public class GetOriginalFplMessageTask extends AbstractTask<FlightPlanHistoryControllerStub> {

    private final FPServer server;

    private final FplIdentifier fplId;

    private final MessageDetail detail;

    public GetOriginalFplMessageTask(final UsageContext context, final FPServer server, final FplIdentifier fplId, final MessageDetail detail) {
        super(context, "Get Original FPL Message");
        this.server = server;
        this.fplId = fplId;
        this.detail = detail;
    }

    @Override
    protected void doExecute() throws Throwable {
        final String message = CuaServiceProvider.getOriginalMessage(getContextualString(), server, fplId);
        // The detail object is changed in place; the responsible controller is not called, so the
        // caller sees the text only by reading this same object after the task has run.
        this.detail.setText(message);
    }
}
