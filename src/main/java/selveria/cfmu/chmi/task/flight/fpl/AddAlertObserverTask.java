/*
 * Registers an alert observer with one FP or RPL server and keeps retrying until the registration
 * succeeds. The access right is checked first; without it the controller gets
 * SERVICE_STARTUP_NOT_ALLOWED and nothing is registered. Each attempt reports its outcome to the
 * controller. A success marks the shared alert monitor and wakes every thread waiting on it, which
 * is how an AlertQueryTask blocked on the same monitor is released to run its query.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.access.FlightAccessManager;
import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.AlertObserverStatus;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.FlightUtil;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;

public class AddAlertObserverTask extends AbstractTask<AlertMessageControllerStub> {
  /**
   * Delay between registration attempts, in milliseconds: 60 × 1000 = 60 000, one minute.
   */
  private static final int REGISTER_POLLING_TIME = 60 * 1000;

  private final FlightAccessManager accessManager;
  private final FPServer fpServer;
  private final RPLServer rplServer;
  private final FlightUtil.AlertMonitor monitor;

  public AddAlertObserverTask(UsageContext context, FlightAccessManager accessManager, FPServer server, FlightUtil.AlertMonitor monitor) {
    this(context, accessManager, server, null, monitor);
  }

  public AddAlertObserverTask(UsageContext context, FlightAccessManager accessManager, RPLServer server, FlightUtil.AlertMonitor monitor) {
    this(context, accessManager, null, server, monitor);
  }

  private AddAlertObserverTask(UsageContext context, FlightAccessManager accessManager, FPServer fpServer, RPLServer rplServer, FlightUtil.AlertMonitor monitor) {
    super(context, "Add alert observer");
    this.accessManager = accessManager;
    this.fpServer = fpServer;
    this.rplServer = rplServer;
    this.monitor = monitor;
  }

  public boolean canBeForgotten() {
    return true;
  }

  protected void doExecute() throws Throwable {
    boolean registered = false;
    boolean hasAccess;
    int attempts = 0;

    // The constructors set at most one server; a non-null FP server is used, otherwise the RPL
    // server.
    hasAccess = fpServer != null ? accessManager.hasAccessTo_RegisterCallbackUpdate(fpServer) : accessManager.hasAccessTo_RegisterCallbackUpdate(rplServer);

    if (!hasAccess) {
      getResponsibleController().reportAlertObserverStatus(AlertObserverStatus.SERVICE_STARTUP_NOT_ALLOWED, -1);
    } else {
      // There is no attempt limit; only a successful add ends the loop, so the task runs until the
      // server accepts the registration.
      while (!registered) {
        try {
          long period;

          if (fpServer != null) {
            period = FplCuaServiceProvider.add(getContextualString(), fpServer);
          } else {
            period = RplCuaServiceProvider.add(getContextualString(), rplServer);
          }

          getResponsibleController().reportAlertObserverStatus(AlertObserverStatus.SERVICE_STARTUP_SUCCESS, period);
          registered = true;

          // alert observer added
          synchronized (monitor) {
            monitor.addAlertObserver();
            monitor.notifyAll();
          }
        } catch (ServiceException e) {
          // display on first failure only (retrying until alert service is available is done silently)
          if (attempts == 0) {
            displayError(selveria.cfmu.chmi.util.FlightUtil.getApplicationId(fpServer != null ? fpServer : rplServer) + " - Alerts Service",
                    "Alerts service cannot be started correctly.",
                    "The reported error is: \"" + e.getMessage() + "\".");
          }
          // Sent on every failure, unlike the dialog, so the controller's status is updated during
          // the silent retries too.
          getResponsibleController().reportAlertObserverStatus(AlertObserverStatus.SERVICE_STARTUP_FAILED, -1);

          attempts++;

          // wait before the next registration attempt
          synchronized (monitor) {
            try {
              // Sleeps up to 60 s, or less if another thread notifies the same monitor, then tries
              // again.
              monitor.wait(REGISTER_POLLING_TIME);
            } catch (InterruptedException ie) {
              ie.printStackTrace();
            }
          }
        }
      }
    }
  }
}
