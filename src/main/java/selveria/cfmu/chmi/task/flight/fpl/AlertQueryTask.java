package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.FlightUtil;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.shared.AlertMessage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Background task for querying the alerts of a specific server once an alert observer has been added.<br/>
 * <p/>
 * The task will call <code>AlertMessageControllerStub.displayAlerts(List<AlertMessage>)</code> method with the returned
 * alerts, or with an empty list when none are returned.
 */
public class AlertQueryTask extends AbstractTask<AlertMessageControllerStub> {
  private final FPServer fpServer;
  private final RPLServer rplServer;
  private final FlightUtil.AlertMonitor monitor;

  public AlertQueryTask(UsageContext context, FPServer server, FlightUtil.AlertMonitor monitor) {
    this(context, "Alert Query", server, null, monitor);
  }

  public AlertQueryTask(UsageContext context, RPLServer server, FlightUtil.AlertMonitor monitor) {
    this(context, "Alert Query", null, server, monitor);
  }

  /**
   * Protected so that AlertPollingTask can supply its own name. One server is expected to be null.
   */
  protected AlertQueryTask(UsageContext context, String name, FPServer fpServer, RPLServer rplServer, FlightUtil.AlertMonitor monitor) {
    super(context, name);
    this.fpServer = fpServer;
    this.rplServer = rplServer;
    this.monitor = monitor;
  }

  public boolean canBeForgotten() {
    return true;
  }

  protected void doExecute() throws Throwable {
    // wait until an alert observer has been added
    synchronized (monitor) {
      // The loop re-tests the flag after every wake-up, whether spurious or caused by a notifyAll
      // for something else. wait releases the monitor so AddAlertObserverTask can set the flag. An
      // interrupt does not end the wait.
      while (true) {
        if (monitor.isObserverAdded()) {
          break;
        } else {
          try {
            monitor.wait();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    }


    // perform alert query
    AlertMessage[] alerts = (fpServer != null) ? FplCuaServiceProvider.getAlerts(getContextualString(), fpServer) : RplCuaServiceProvider.getAlerts(getContextualString(), rplServer);
    // A null result becomes an empty list, so the controller always receives a list.
    getResponsibleController().displayAlerts(alerts != null ? Arrays.asList(alerts) : new ArrayList<AlertMessage>());
  }
}
