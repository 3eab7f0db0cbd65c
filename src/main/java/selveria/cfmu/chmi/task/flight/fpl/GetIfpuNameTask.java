/*
 * Asks one server for its IFPU name and records it in the application controller for this task's
 * usage context.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.FPLApplicationControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;

public class GetIfpuNameTask extends AbstractTask<FPLApplicationControllerStub> {

	private final FPServer server;

	public GetIfpuNameTask(UsageContext context, FPServer server) {
		// server.name() is called during construction, so a null server fails here; the task title
		// is prefixed with that name.
		super(context, server.name() + " Get IFPU name");
		this.server = server;
	}


	@Override
	protected void doExecute() throws Throwable {
		final String name = FplCuaServiceProvider.getIfpuName(getContextualString(), server);
		getResponsibleController().setIfpuName(getContext(), name);
	}
}
