/*
 * Reads system information lines from either an FPL or an RPL server and hands them to the About
 * controller. Each constructor sets exactly one server field, and doExecute uses that field to
 * choose the service provider.
 */
package selveria.cfmu.chmi.task.flight;

import selveria.cfmu.chmi.controller.flight.AboutControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Task retrieving system information from the specified FPL or RPL server
 */
public class GetSystemInfoTask extends AbstractTask<AboutControllerStub> {

	private final FPServer fpServer;
	private final RPLServer rplServer;

	public GetSystemInfoTask(UsageContext context, FPServer fpServer) {
		super(context, "Get System Information");
		this.fpServer = fpServer;
		this.rplServer = null;

	}

	public GetSystemInfoTask(UsageContext context, RPLServer rplServer) {
		super(context, "Get System Information");
		this.fpServer = null;
		this.rplServer = rplServer;
	}

	@Override
	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {
		String[] remoteInfo;

		if (this.fpServer != null) {
			remoteInfo = FplCuaServiceProvider.getRemoteSysInfo(this.getContextualString(), this.fpServer);
		} else if (this.rplServer != null) {
			remoteInfo = RplCuaServiceProvider.getRemoteSysInfo(this.getContextualString(), this.rplServer);
		} else {
			// Reached only if the server passed to the constructor was null.
			throw new IllegalStateException("Neither FPL not RPL server specified");
		}

		// The first list is always empty, so only the remote lines are shown; a null result is
		// shown as an empty list.
		this.getResponsibleController().displaySysInfo(new ArrayList<String>(), remoteInfo != null ? Arrays.asList(remoteInfo) : new ArrayList<>());

	}

}
