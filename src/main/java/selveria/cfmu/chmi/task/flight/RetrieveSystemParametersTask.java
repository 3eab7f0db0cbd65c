/*
 * Reads system parameters chosen by a selector from an FPL or RPL server and passes them to the
 * parameters controller for display. Both public constructors delegate to one private constructor
 * that sets exactly one server field, and doExecute uses that field to choose the provider. The
 * selector is passed to the provider as given.
 */
package selveria.cfmu.chmi.task.flight;

import selveria.cfmu.chmi.controller.flight.SystemParametersControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.cua.domain.flight.shared.SysParam;
import selveria.cfmu.cua.domain.flight.shared.SysParamSelector;

import java.util.Arrays;

/**
 * Task retrieving system parameters from the specified FPL or RPL server
 */
public class RetrieveSystemParametersTask extends AbstractTask<SystemParametersControllerStub> {

	private final FPServer fpServer;
	private final RPLServer rplServer;
	private final SysParamSelector selector;

	public RetrieveSystemParametersTask(UsageContext context, FPServer server, SysParamSelector selector) {
		this(context, server, null, selector);
	}

	public RetrieveSystemParametersTask(UsageContext context, RPLServer server, SysParamSelector selector) {
		this(context, null, server, selector);
	}

	/**
	 * The server argument that is not passed is set to null, so doExecute can tell the two kinds
	 * apart by a null check.
	 */
	private RetrieveSystemParametersTask(UsageContext context, FPServer fpServer, RPLServer rplServer, SysParamSelector selector) {
		super(context, "Retrieve System Parameters");
		this.fpServer = fpServer;
		this.rplServer = rplServer;
		this.selector = selector;
	}

	@Override
	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {

		SysParam[] params;
		if (this.fpServer != null) {
			params = FplCuaServiceProvider.getSystemParameters(this.getContextualString(), this.fpServer, this.selector);
		} else if (this.rplServer != null) {
			params = RplCuaServiceProvider.getSystemParameters(this.getContextualString(), this.rplServer, this.selector);
		} else {
			throw new IllegalArgumentException("Neither FPL nor RPL application specified");
		}

		// The array returned by the provider is passed to Arrays.asList as is, giving the
		// controller a fixed-size view over it.
		this.getResponsibleController().displayParameters(Arrays.asList(params));
	}

}
