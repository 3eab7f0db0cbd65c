/*
 * Reads the FTP parameters of one server and stores them in the application controller under this
 * task's usage context.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.FPLApplicationControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;

public class GetFtpParametersTask extends AbstractTask<FPLApplicationControllerStub> {

	private final FPServer server;

	public GetFtpParametersTask(UsageContext context, FPServer server) {
		super(context, "Get FTP parameters");
		this.server = server;
	}


	@Override
	protected void doExecute() throws Throwable {
		// Despite the service method's name, it returns a whole FtpParameter object, and that
		// object is what the controller receives.
		final FtpParameter param = FplCuaServiceProvider.getFTPServerName(getContextualString(), server);
		getResponsibleController().setServerContext(getContext(), param);
	}
}
