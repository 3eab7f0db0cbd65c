/*
 * Sends a list of monitoring matches for a flight-plan server to the service provider's
 * monitor-match catalogue setter. It then displays how many entries were sent.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.MessageMonitoringControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.MonitoringMatch;

import java.util.List;

public class SetMessageMonitoringTask extends AbstractTask<MessageMonitoringControllerStub> {

	private final FPServer server;
	private final List<MonitoringMatch> monitorList;

	public SetMessageMonitoringTask(final UsageContext usageContext, final List<MonitoringMatch> monitorList, final FPServer server) {
		super(usageContext, "Set Messages Monitoring");
		this.monitorList = monitorList;
		this.server = server;
	}

	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {

		FplCuaServiceProvider.setMonitorMatchCatalogue(this.getContextualString(), this.monitorList, this.server);

		// The count is the list size read after the provider call. For example, three matches give
		// "3 Message(s) successfully saved."
		this.displayMessage(monitorList.size() + " Message(s) successfully saved.");
	}
}
