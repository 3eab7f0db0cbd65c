/*
 * Fetches the operator list from either a flight plan server or an RPL server and shows it through
 * the alert message controller. Each public constructor fills one server field and leaves the
 * other null. doExecute picks the provider by whether fpServer is non-null, and a null reply is
 * shown as an empty list.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.shared.Operator;

import java.util.ArrayList;
import java.util.List;

public class GetOperatorListTask extends AbstractTask<AlertMessageControllerStub> {

    /**
     * Null when the task was built through the RPLServer constructor.
     */
    private final FPServer fpServer;

    private final RPLServer rplServer;

    public GetOperatorListTask(UsageContext context, FPServer server) {
        this(context, server, null);
    }

    public GetOperatorListTask(UsageContext context, RPLServer server) {
        this(context, null, server);
    }

    /**
     * Private, so callers choose the server type through one of the two public constructors.
     */
    private GetOperatorListTask(final UsageContext context, final FPServer fpServer, final RPLServer rplServer) {
        super(context, "Get Operator List");
        this.fpServer = fpServer;
        this.rplServer = rplServer;
    }


    @Override
    public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {
        Operator[] operators;
        // Any null fpServer selects the RPL provider with rplServer, whatever rplServer holds.
        if (fpServer != null) {
            operators = FplCuaServiceProvider.getOperatorsList(getContextualString(), fpServer);
        } else {
            operators = RplCuaServiceProvider.getOperatorsList(getContextualString(), rplServer);
        }

        final List<Operator> list = new ArrayList<>();
        // Converting to a list means the controller gets an empty list, not null, when the reply
        // is null.
        if (operators != null) {
            for (Operator op : operators) {
                list.add(op);
            }
        }

        getResponsibleController().displayOperatorsList(list);
    }
}
