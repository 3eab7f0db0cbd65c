/*
 * Sends an alert message to a list of operators on either a flight-plan server or an RPL server.
 * Once the send call returns, it shows a success message through the responsible controller. Each
 * public constructor fills one server slot and passes null for the other through the private
 * constructor. doExecute picks the provider by checking which slot is set.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.UIControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;

public class SendAlertTask extends AbstractTask<UIControllerStub> {

	/**
	 * The public constructors set at most one of these two fields; the other is always null.
	 */
	private final FPServer fpServer;
	private final RPLServer rplServer;
	private final String message;
	private final String[] operators;
	private final boolean sendToAllOperators;

	public SendAlertTask(final UsageContext usageContext, final FPServer server, final String message, final String[] operators,
			final boolean sendToAllOperators) {
		this(usageContext, server, null, message, operators, sendToAllOperators);
	}

	public SendAlertTask(final UsageContext usageContext, final RPLServer server, final String message, final String[] operators,
			final boolean sendToAllOperators) {
		this(usageContext, null, server, message, operators, sendToAllOperators);
	}

	/**
	 * Both public constructors delegate here so the fields are assigned in one place.
	 */
	private SendAlertTask(final UsageContext usageContext, final FPServer fpServer, final RPLServer rplServer, final String message,
			final String[] operators, final boolean sendToAllOperators) {

		super(usageContext, "Send alert");

		this.fpServer = fpServer;
		this.rplServer = rplServer;
		this.message = message;
		this.operators = operators;
		this.sendToAllOperators = sendToAllOperators;
	}

	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {

		// A non-null fpServer selects the flight-plan provider. Otherwise the RPL provider is
		// called, even when rplServer is also null, for example when the FPServer constructor was
		// given null.
		if (fpServer != null) {
			FplCuaServiceProvider.sendAlert(this.getContextualString(), fpServer, message, operators, sendToAllOperators);
		} else {
			RplCuaServiceProvider.sendAlert(this.getContextualString(), rplServer, message, operators, sendToAllOperators);
		}

		// Reached only if the send call returned without throwing.
		this.getResponsibleController().showMessage("Message Sent Successfully");
	}
}
