/*
 * Passes an array of message criteria for a flight-plan server to the service provider's global
 * error-criteria setter. The constructor only stores the arguments, and doExecute makes that one
 * call without displaying anything.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.ErrorCatalogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;

public class SetGlobalCriteriaTask extends AbstractTask<ErrorCatalogControllerStub> {

	private final FPServer server;
	private final String[] messageCriteria;

	public SetGlobalCriteriaTask(final UsageContext usageContext, final String[] messageCriteria, final FPServer server) {
		super(usageContext, "Set Global Criteria");
		// The array is stored as given, not copied.
		this.messageCriteria = messageCriteria;
		this.server = server;
	}

	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {

		FplCuaServiceProvider.setGlobalErrorCriteria(this.getContextualString(), this.messageCriteria, this.server);

	}
}
