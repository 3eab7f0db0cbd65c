/*
 * Writes a list of system parameters to an FPL or RPL server and then shows the same list and a
 * confirmation to the user. Both public constructors delegate to one private constructor that
 * copies the parameters and sets exactly one server field. doExecute uses that field to choose the
 * provider.
 */
package selveria.cfmu.chmi.task.flight;

import selveria.cfmu.chmi.controller.flight.SystemParametersControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.cua.domain.flight.shared.SysParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Task saving changes to System Parameters to the specified FPL or RPL server
 */
public class SaveSystemParametersTask extends AbstractTask<SystemParametersControllerStub> {

	private final FPServer fpServer;
	private final RPLServer rplServer;
	private final List<SysParam> params;

	public SaveSystemParametersTask(UsageContext context, FPServer server, List<SysParam> params) {
		this(context, server, null, params);
	}

	public SaveSystemParametersTask(UsageContext context, RPLServer server, List<SysParam> params) {
		this(context, null, server, params);
	}

	/**
	 * Copies the parameters one by one into its own list, so later changes to the caller's list do
	 * not affect what is saved; a null list fails in the loop.
	 */
	private SaveSystemParametersTask(UsageContext context, FPServer fpServer, RPLServer rplServer, List<SysParam> params) {
		super(context, "Save System Parameters");
		this.fpServer = fpServer;
		this.rplServer = rplServer;
		this.params = new ArrayList<>();
		for (SysParam param : params) {
			this.params.add(param);
		}
	}

	@Override
	protected void doExecute() throws Throwable {
		if (this.fpServer != null) {
			// The whole list is sent in one call as an array of exactly its size.
			FplCuaServiceProvider.setSystemParameters(this.getContextualString(), this.fpServer, this.params.toArray(new SysParam[this.params.size()]));
		} else if (this.rplServer != null) {
			RplCuaServiceProvider.setSystemParameters(this.getContextualString(), this.rplServer, this.params.toArray(new SysParam[this.params.size()]));
		} else {
			throw new IllegalArgumentException("Neither FPL nor RPL application specified");
		}

		// Reached only if the save call returned normally, so a failing save shows neither the
		// list nor the confirmation.
		this.getResponsibleController().displayParameters(this.params);
		this.getResponsibleController().showMessage("Changes Saved Successfully.");
	}

}
