/*
 * Fetches the route field of a flight plan message from the server and hands it to the flight plan
 * editor controller. The constructor stores the server, message summary and message text.
 * doExecute passes them, with the summary's EFPM id and group id, to
 * CuaServiceProvider.getRouteField and forwards the returned string to setRouteField.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

public class GetRouteFieldTask extends AbstractTask<FlightPlanEditorControllerStub>
{
    private final FPServer server;
    private final MessageSummary summary;
    private final String messageText;

    public GetRouteFieldTask(UsageContext context,
                             FPServer server,
                             MessageSummary summary,
                             String messageText)
    {
        super(context, "Get Route Field");

        this.server = server;
        this.summary = summary;
        this.messageText = messageText;
    }

    /**
     * Returns true, whereas the role-management and polling tasks in this package return false.
     */
    @Override
    public boolean canBeForgotten()
    {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable
    {
        // summary and its group key must be non-null, otherwise these dereferences throw
        // NullPointerException out of doExecute before any server call.
        String route = CuaServiceProvider.getRouteField(getContextualString(),
                                                        server,
                                                        summary.getEfpmId(),
                                                        summary.getGroupKey().getGroupId(),
                                                        messageText);

        getResponsibleController().setRouteField(route);
    }
}
