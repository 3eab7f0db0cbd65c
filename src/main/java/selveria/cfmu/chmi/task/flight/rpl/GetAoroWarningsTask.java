/*
 * Fetches every Aoro warning from the RPL server and hands them to the controller as a list for
 * display. The protected constructor lets subclasses run the same fetch under another task name.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.AoroWarningsControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;

import java.util.Arrays;

public class GetAoroWarningsTask extends AbstractTask<AoroWarningsControllerStub> {

    private final RPLServer server;

    public GetAoroWarningsTask(UsageContext context, RPLServer server) {
        this(context, "Get Aoro Warnings", server);
    }

    protected GetAoroWarningsTask(UsageContext context, String name, RPLServer server) {
        super(context, name);
        this.server = server;
    }

    @Override
    public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {
        AoroWarning[] warnings = RplCuaServiceProvider.getAllAoroWarnings(getContextualString(), this.server);
        // Arrays.asList gives a fixed-size list view over the returned array rather than a new
        // list.
        getResponsibleController().displayWarnings(Arrays.asList(warnings));
    }
}
