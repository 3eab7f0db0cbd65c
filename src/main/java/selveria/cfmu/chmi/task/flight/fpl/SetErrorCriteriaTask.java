/*
 * Passes the match criteria and the exemption criteria for one error id on a flight-plan server to
 * the service provider, together with the task's contextual string. The constructor stores the
 * arguments in the same order the provider takes them. doExecute makes the single call and shows
 * nothing afterwards.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.ErrorCatalogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.ErrorMatch;

public class SetErrorCriteriaTask extends AbstractTask<ErrorCatalogControllerStub> {

	private final FPServer server;
	private final int errorId;
	private final ErrorMatch errorMatch;
	/**
	 * The array is kept by reference, not copied, so changes the caller makes to it before
	 * execution reach the provider.
	 */
	private final String[] exemptionCriteria;

	public SetErrorCriteriaTask(final UsageContext usageContext, final int errorId, final ErrorMatch errorMatch,
			final String[] exemptionCriteria, final FPServer server) {

		super(usageContext, "Set Error Criteria");

		this.errorId = errorId;
		this.errorMatch = errorMatch;
		this.exemptionCriteria = exemptionCriteria;
		this.server = server;
	}

	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {

		FplCuaServiceProvider.setErrorCriteria(this.getContextualString(), this.errorId, this.errorMatch, this.exemptionCriteria, this.server);

	}
}
