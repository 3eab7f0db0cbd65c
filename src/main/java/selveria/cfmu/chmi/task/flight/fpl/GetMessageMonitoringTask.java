/*
 * Loads the monitoring match catalogue from one server, passes it to the monitoring controller,
 * and reports the number of entries in the task status and in a message. The service already
 * returns a List, which is passed on without copying.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.MessageMonitoringControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.MonitoringMatch;

import java.util.List;

public class GetMessageMonitoringTask extends AbstractTask<MessageMonitoringControllerStub> {

	private final FPServer server;

	public GetMessageMonitoringTask(UsageContext context, FPServer server) {
		super(context, "Get Messages Monitoring");
		this.server = server;
	}

	@Override
	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {
		wait(100);

		final List<MonitoringMatch> monitorList= FplCuaServiceProvider.getMonitorMatchCatalogue(getContextualString(), server);
			getResponsibleController().displayMonitorMatchCatalogueData(monitorList);
			// The status and the message both use the catalogue size; for example, 5 entries gives
			// "Retrieved 5 Result(s)".
			setStatusFinishedSuccess("Retrieved " + monitorList.size() + " Result(s)");
			displayMessage(monitorList.size()+" Message(s) successfully retrieved.");

	}
}
