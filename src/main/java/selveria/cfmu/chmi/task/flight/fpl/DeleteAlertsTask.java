/*
 * Deletes a list of alerts on either an FPServer or an RPLServer, then tells the alert controller
 * which alerts were removed. Each public constructor binds one kind of server and leaves the other
 * null. doExecute chooses the service provider by checking which of the two is set.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.shared.AlertMessageId;

import java.util.List;

/**
 * Task aimed at deleting the alerts with the provided id from the server.
 */
public class DeleteAlertsTask extends AbstractTask<AlertMessageControllerStub> {

    private final FPServer fpServer;
    private final RPLServer rplServer;
    private final List<AlertMessageId> alerts;

    /**
     * Binds the task to an FPServer; the RPLServer field stays null, which makes doExecute use the
     * FPL provider.
     */
    public DeleteAlertsTask(UsageContext context, FPServer server,
            List<AlertMessageId> alerts) {
        this(context, server, null, alerts);
    }

    /**
     * Binds the task to an RPLServer; the FPServer field stays null, which makes doExecute fall
     * through to the RPL provider.
     */
    public DeleteAlertsTask(UsageContext context, RPLServer server,
            List<AlertMessageId> alerts) {
        this(context, null, server, alerts);
    }

    private DeleteAlertsTask(UsageContext context, FPServer fpServer,
            RPLServer rplServer, List<AlertMessageId> alerts) {
        super(context, "Delete alert");
        this.fpServer = fpServer;
        this.rplServer = rplServer;
        this.alerts = alerts;
    }

    @Override
    public boolean canBeForgotten() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        // A non-null fpServer selects the FPL provider; otherwise the RPL provider is called with
        // rplServer. Either way the list is passed as an array sized to match it.
        if (fpServer != null) {
            FplCuaServiceProvider.deleteAlert(getContextualString(),
                    fpServer, alerts.toArray(new AlertMessageId[alerts.size()]));
        } else {
            RplCuaServiceProvider.deleteAlert(getContextualString(),
                    rplServer, alerts.toArray(new AlertMessageId[alerts.size()]));
        }
        // Reached only if the delete call returns normally, so an exception from the provider
        // skips this notification.
        getResponsibleController().alertsDeleted(alerts);
    }
}
