/*
 * Fetches two sets of log file names for one flight-plan server, the server logs and the AN1 logs,
 * from the service provider. It then hands both sets to the responsible controller to display. The
 * constructor only stores the server.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.SystemLogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.shared.AN1LogFileNames;
import selveria.cfmu.cua.domain.flight.shared.ServerLogFileNames;

public class RetrieveSystemLogsTask extends AbstractTask<SystemLogControllerStub> {

	private final FPServer server;

	public RetrieveSystemLogsTask(final UsageContext usageContext, final FPServer server) {

		super(usageContext, "Retrieve System Logs");

		this.server = server;
	}

	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {

		// Both lookups finish before the controller is called, so if either one throws, doExecute
		// exits and nothing is displayed.
		final ServerLogFileNames serverLogs = FplCuaServiceProvider.getLogFileNames(this.getContextualString(), this.server);

		final AN1LogFileNames an1Logs = FplCuaServiceProvider.getAN1LogFileNames(this.getContextualString(), this.server);

		this.getResponsibleController().displayFileList(serverLogs, an1Logs);

	}
}
