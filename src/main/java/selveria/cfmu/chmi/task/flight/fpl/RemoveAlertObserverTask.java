/*
 * Stops the alert observer on either an FP or an RPL server, whichever the public constructor
 * received; the other server stays null, and each branch tests fpServer to choose. doExecute first
 * checks the callback-update access right. If that access is missing, or if the remove call throws
 * ServiceException, it reports SERVICE_TERMINATION_FAILED and a FAILURE shutdown status. On
 * success it clears the monitor's observer under the monitor's lock, wakes all threads waiting on
 * it, and reports success.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.access.FlightAccessManager;
import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.model.ProcedureStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.AlertObserverStatus;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.FlightUtil;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;

public class RemoveAlertObserverTask extends AbstractTask<AlertMessageControllerStub>
{

	private final FlightAccessManager accessManager;

	private final FPServer fpServer;

	private final RPLServer rplServer;

	private final FlightUtil.AlertMonitor monitor;

	public RemoveAlertObserverTask(UsageContext context,
		FlightAccessManager accessManager, FPServer server,
		FlightUtil.AlertMonitor monitor)
	{
		this(context, accessManager, server, null, monitor);
	}

	public RemoveAlertObserverTask(UsageContext context,
			FlightAccessManager accessManager, RPLServer server,
			FlightUtil.AlertMonitor monitor)
	{
		this(context, accessManager, null, server, monitor);
	}

	private RemoveAlertObserverTask(UsageContext context, FlightAccessManager accessManager, FPServer fpServer, RPLServer rplServer, FlightUtil.AlertMonitor monitor)
	{
		super(context, "Remove alert observer");
		this.accessManager = accessManager;
		this.fpServer = fpServer;
		this.rplServer = rplServer;
		this.monitor = monitor;
	}

	@Override
	protected void doExecute() throws Throwable
	{
		// Stopping requires the same access right that is checked for registering callback
		// updates.
		final boolean hasAccess = fpServer!=null?accessManager.hasAccessTo_RegisterCallbackUpdate(fpServer):accessManager.hasAccessTo_RegisterCallbackUpdate(rplServer);
		if (!hasAccess)
		{
			getResponsibleController().reportAlertObserverStatus(
					AlertObserverStatus.SERVICE_TERMINATION_FAILED, -1);
			getResponsibleController().notifyShutdownStatus(ProcedureStatus.FAILURE);
		}
		else
		{
			try
			{
				if (fpServer!=null)
				{
					FplCuaServiceProvider.remove(getContextualString(), fpServer);
				}
				else
				{
					RplCuaServiceProvider.remove(getContextualString(), rplServer);
				}

				// notifyAll must be called while holding the monitor's lock, or Java throws
				// IllegalMonitorStateException. Clearing the observer inside the same block means
				// woken threads see the removal once they reacquire the lock.
				synchronized (monitor)
				{
					monitor.removeAlertObserver();
					monitor.notifyAll();
				}

				getResponsibleController().reportAlertObserverStatus(
						AlertObserverStatus.SERVICE_TERMINATION_SUCCESS, -1);
				getResponsibleController().notifyShutdownStatus(ProcedureStatus.SUCCESS);

			}

			catch (final ServiceException e)
			{
				// This uses the fully qualified util FlightUtil, because the imported FlightUtil
				// is the model class that owns AlertMonitor.
				displayError(selveria.cfmu.chmi.util.FlightUtil.getApplicationId(fpServer!=null?fpServer:rplServer) +
						" - Alerts Service",
					"Alerts service cannot be stopped correctly.",
					"The reported error is: \"" + e.getMessage() + "\".");
				
				// The same status pair as the no-access path, so callers see a single failure
				// shape for both cases.
				getResponsibleController().reportAlertObserverStatus(
						AlertObserverStatus.SERVICE_TERMINATION_FAILED, -1);
				getResponsibleController().notifyShutdownStatus(ProcedureStatus.FAILURE);
				}
		}
	}
}
