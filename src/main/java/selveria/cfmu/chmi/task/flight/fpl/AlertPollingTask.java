/*
 * Polls one FP or RPL server every 30 seconds for new alerts until the task is cancelled. When a
 * poll reports a new alert, it runs the inherited alert query, which waits on the shared alert
 * monitor until an observer is added and then passes the alerts to the controller. attemptCancel
 * and the polling loop share pollingMonitor: cancelling sets the flag and wakes the waiting loop
 * at once, so the loop ends without waiting out the period. Failed polls are counted, and a long
 * run of failures puts the task in degraded mode, reported to the user and the controller, until
 * the next successful poll.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.access.FlightAccessManager;
import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.AlertPollingStatus;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.FlightUtil;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;

public class AlertPollingTask extends AlertQueryTask {
  /**
   * Wait between polls, in milliseconds: 30 × 1000 = 30 000.
   */
  private static final int ALERT_POLLING_TIME = 30 * 1000;

  private final FlightAccessManager accessManager;
  private final FPServer fpServer;
  private final RPLServer rplServer;
  /**
   * Written by attemptCancel and read by the polling loop; it is never reset, so a cancelled task
   * stays cancelled.
   */
  private boolean cancelled = false;
  /**
   * Lock and wait object of this task alone, separate from the alert monitor, so waking the poll
   * loop does not wake threads waiting for the observer registration.
   */
  private Object pollingMonitor = new Object();

  public AlertPollingTask(UsageContext context, FlightAccessManager accessManager, FPServer server, long normalPeriod, FlightUtil.AlertMonitor monitor) {
    this(context, accessManager, server, null, normalPeriod, monitor);
  }

  public AlertPollingTask(UsageContext context, FlightAccessManager accessManager, RPLServer server, long normalPeriod, FlightUtil.AlertMonitor monitor) {
    this(context, accessManager, null, server, normalPeriod, monitor);
  }

  private AlertPollingTask(UsageContext context, FlightAccessManager accessManager, FPServer fpServer, RPLServer rplServer, long normalPeriod, FlightUtil.AlertMonitor monitor) {
    super(context, "Alert polling", fpServer, rplServer, monitor);
    this.accessManager = accessManager;
    this.fpServer = fpServer;
    this.rplServer = rplServer;
  }

  /**
   * Sets the flag under the lock and notifies, so a loop blocked in wait wakes and sees it; the
   * returned value is always true.
   */
  protected boolean attemptCancel() {
    synchronized (pollingMonitor) {
      cancelled = true;
      pollingMonitor.notifyAll();

      return cancelled;
    }
  }

  protected void doExecute() throws Throwable {
    boolean isInDegradedMode = false;
    // Without the access right the task reports SERVICE_POLLING_NOT_ALLOWED and marks itself
    // cancelled without polling.
    boolean hasAccess = fpServer != null ? accessManager.hasAccessTo_RegisterCallbackAccess(fpServer) : accessManager.hasAccessTo_RegisterCallbackAccess(rplServer);

    if (!hasAccess) {
      getResponsibleController().reportAlertPollingStatus(AlertPollingStatus.SERVICE_POLLING_NOT_ALLOWED);
      setStatusCancelled(null);
    } else {
      int attempts = 0;

      // The wait comes before the poll, so the first check happens about 30 s after the task
      // starts.
      while (!cancelled) {
        synchronized (pollingMonitor) {
          try {
            // wait for the polling period or until the task is cancelled
            pollingMonitor.wait(ALERT_POLLING_TIME);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }

          if (cancelled) {
            // Skips the poll; because cancelled is true, the loop condition then ends the loop.
            continue;
          }
        }

        try {
          boolean newAlert = fpServer != null ? FplCuaServiceProvider.isNewAlert(getContextualString(), fpServer) : RplCuaServiceProvider.isNewAlert(getContextualString(), rplServer);

          if (newAlert) {
            // Runs AlertQueryTask.doExecute in this thread, which may block until the alert
            // observer is added.
            super.doExecute();
          }

          // a successful query ends a series of failures; the first one after degradation returns to normal mode
          attempts = 0;
          if (isInDegradedMode) {
            isInDegradedMode = false;
            displayWarning(selveria.cfmu.chmi.util.FlightUtil.getApplicationId(fpServer != null ? fpServer : rplServer) + " - Alerts Service",
                    "Back to normal situation.",
                    "The Alert service and related services are back to normal mode.", PromptOptions.OK);
            getResponsibleController().reportAlertPollingStatus(AlertPollingStatus.SERVICE_POLLING_BACK_TO_NORMAL);
          }
        } catch (ServiceException ex) {
          // attempts counts from 0, so degraded mode starts on the 11th failure in a row, about 11
          // × 30 s = 5.5 minutes of polling. It cannot fire again until a success resets attempts.
          if (attempts == 10) { //happens only once per series of failures
            displayWarning(selveria.cfmu.chmi.util.FlightUtil.getApplicationId(fpServer != null ? fpServer : rplServer) + " - Alerts Service",
                    "Alerts service seems to not work correctly.",
                    "The application is entering in degraded mode. \n"
                            + "However you can continue normal operations since all services are working except System Parameters, Activity Log, Alerts and About. \n\n"
                            + "You will be notified when the application is back to normal mode.", PromptOptions.OK);

            getResponsibleController().reportAlertPollingStatus(AlertPollingStatus.SERVICE_POLLING_DEGRADED);
            isInDegradedMode = true;
          }

          attempts++;
        }
      }

      // Polling ends only once the task is cancelled, and the task is marked as cancelled.
      setStatusCancelled(null);
    }
  }
}
