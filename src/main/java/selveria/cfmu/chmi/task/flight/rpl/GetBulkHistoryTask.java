/*
 * Fetches the bulk history text of one RO from the RPL server and shows it through the supplied
 * manager controller, not the task's responsible controller. The message title joins the server's
 * application id, a fixed label and the RO name.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.BulkOutputControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplManagerControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.SimpleMessageTypeEnum;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.chmi.util.FlightUtil;
import selveria.cfmu.cua.domain.flight.rpl.BulkRO;

public class GetBulkHistoryTask extends AbstractTask<BulkOutputControllerStub> {

    private final RPLServer server;
    private final RplManagerControllerStub manager;
    private final BulkRO ro;

    public GetBulkHistoryTask(
            UsageContext context,
            RPLServer server, BulkRO ro, RplManagerControllerStub manager ) {
        super(context, "Get Bulk RO History");
        this.server = server;
        // The RO is stored as given, not copied, so its name is read only when the task executes.
        this.ro = ro;
        this.manager = manager;
    }

    @Override
    public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {

        // Only the RO name identifies the history request.
        String history = RplCuaServiceProvider.getBulkHistory(getContextualString(), this.server, this.ro.getROName());

        // For an RO named X, the title ends in " - RO Bulk History - X". The BULK_HISTORY type
        // tells the manager what kind of message this is.
        manager.displayMessage(
                FlightUtil.getApplicationId(this.server) + " - RO Bulk History - " + this.ro.getROName(),
                history,
                SimpleMessageTypeEnum.BULK_HISTORY
        );
    }
}
