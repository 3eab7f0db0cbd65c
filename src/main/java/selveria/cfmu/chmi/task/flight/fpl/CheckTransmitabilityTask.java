/*
 * Asks the backend whether the flight plan with the given id can be transmitted and passes the id
 * and the yes or no result to the query controller.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanQueryControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;

public class CheckTransmitabilityTask extends AbstractTask<FlightPlanQueryControllerStub> {

	private final String fplId;
	private final FPServer server;

	public CheckTransmitabilityTask (UsageContext context, FPServer server, String fplId) {
		super(context, "Check Flight Plan Transmitability");
		this.fplId = fplId;
		this.server = server;
	}

	public boolean canBeForgotten () {
		return true;
	}

	/**
	 * Service failures are not caught here and leave doExecute for the task framework.
	 */
	protected void doExecute () throws Throwable {
		final boolean transmittable = FplCuaServiceProvider.isTransmittable(getContextualString(), server, fplId);
		getResponsibleController().flightPlanTransmittable(fplId, transmittable);
	}

}
