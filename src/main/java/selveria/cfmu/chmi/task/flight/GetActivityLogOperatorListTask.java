/*
 * Fetches the operator list from either an FPL or an RPL server and passes it to the activity log
 * controller for display. Each constructor sets exactly one of the two server fields, and
 * doExecute uses that field to choose the service provider. A null array from the provider is
 * shown as an empty list.
 */
package selveria.cfmu.chmi.task.flight;

import selveria.cfmu.chmi.controller.flight.ActivityLogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.cua.domain.flight.shared.Operator;

import java.util.ArrayList;
import java.util.List;

public class GetActivityLogOperatorListTask extends AbstractTask<ActivityLogControllerStub> {

	private final FPServer fpServer;
	private final RPLServer rplServer;
	
	public GetActivityLogOperatorListTask(UsageContext context, FPServer server) {
		// Calls name() on the server for the task label, so a null server fails here instead of
		// reaching doExecute.
		super(context, server.name() + " Get Operator List");
		this.fpServer = server;
		this.rplServer = null;
	}

	public GetActivityLogOperatorListTask(UsageContext context, RPLServer server) {
		super(context, server.name() + " Get Operator List");
		this.fpServer = null;
		this.rplServer = server;
	}

	@Override
	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {

		Operator[] operators;
		if (this.fpServer != null) {
			operators = FplCuaServiceProvider.getOperatorsList(this.getContextualString(), this.fpServer);
		} else if (this.rplServer != null) {
			operators = RplCuaServiceProvider.getOperatorsList(this.getContextualString(), this.rplServer);
		} else {
			throw new IllegalArgumentException("Neither RPL nor FPL server provided");
		}

		List<Operator> list = new ArrayList<>();
		// A null result is shown as an empty list rather than being passed on as null.
		if (operators != null) {
			for (Operator op : operators) {
				list.add(op);
			}
		}
		this.getResponsibleController().displayOperatorsList(list);
	}
}
