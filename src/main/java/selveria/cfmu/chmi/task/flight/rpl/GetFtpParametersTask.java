/*
 * Reads the FTP parameter for an RPL server and gives it, together with the task's usage context,
 * to the application controller.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.RPLApplicationControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;

public class GetFtpParametersTask extends AbstractTask<RPLApplicationControllerStub> {

    private final RPLServer server;

    public GetFtpParametersTask(UsageContext context, RPLServer server) {

        super(context, "Get FTP parameters");
        this.server = server;
    }


    @Override
    protected void doExecute() throws Throwable {
        // The parameter comes from getFTPServerName and is passed to the controller as returned,
        // with no null check.
        FtpParameter param = RplCuaServiceProvider.getFTPServerName(getContextualString(), this.server);

        getResponsibleController().setServerContext(getContext(), param);
    }
}
