/*
 * Adds one Aoro warning on the RPL server from the given warning's Aoro id and message, then runs
 * the inherited GetAoroWarningsTask step.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;

public class CreateAoroWarningsTask extends GetAoroWarningsTask {
    private final RPLServer server;
    private final AoroWarning warning;

    /**
     * Constructor.
     * @param context
     * @param server
     * @param warning
     */
    public CreateAoroWarningsTask(UsageContext context, RPLServer server, AoroWarning warning) {
        super(context, "Create Aoro Warnings", server);
        this.server = server;
        this.warning = warning.copy();
    }

    @Override
    protected void doExecute() throws Throwable {
        // Only the id and message are sent. The inherited step runs only if this call returns
        // normally.
        RplCuaServiceProvider.addAoroWarning(getContextualString(), server, warning.getAoroId(), warning.getMessage());
        super.doExecute();
    }
}
