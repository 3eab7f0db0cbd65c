package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.shared.AlertMessageId;

import java.util.List;

/**
 * Background task for acknowledging alerts <b>only for specific server</b>.<br/>
 * <p/>
 * On success this task will call <code>AlertMessageControllerStub.alertsAcknowledged(List<AlertMessageId>)</code> method.
 */
public class AcknowledgeAlertsTask extends AbstractTask<AlertMessageControllerStub> {
  /**
   * Exactly one of fpServer and rplServer is non-null, as set by the public constructors;
   * doExecute picks the service by testing fpServer.
   */
  private final FPServer fpServer;
  private final RPLServer rplServer;
  /**
   * The list is stored as passed, so changes the caller makes before execution are what gets
   * acknowledged and reported.
   */
  private final List<AlertMessageId> alerts;

  /**
   * Constructs a new task for acknowledging the given alerts.
   *
   * @param context the usage context.
   * @param server  the FPS System.
   * @param alerts  the list of alerts.
   */
  public AcknowledgeAlertsTask(UsageContext context, FPServer server, List<AlertMessageId> alerts) {
    this(context, server, null, alerts);
  }

  /**
   * Constructs a new task for acknowledging the given alerts.
   *
   * @param context the usage context.
   * @param server  the RPL System.
   * @param alerts  the list of alerts.
   */
  public AcknowledgeAlertsTask(UsageContext context, RPLServer server, List<AlertMessageId> alerts) {
    this(context, null, server, alerts);
  }

  /**
   * Constructs a new task for acknowledging the given alerts.
   *
   * @param context   the usage context.
   * @param fpServer  the FP System, or <code>null</code> when an RPL System is used.
   * @param rplServer the RPL System, used when no FP System is given.
   * @param alerts    the list of alerts.
   */
  private AcknowledgeAlertsTask(UsageContext context, FPServer fpServer, RPLServer rplServer, List<AlertMessageId> alerts) {
    super(context, "Acknowledge alerts");
    this.fpServer = fpServer;
    this.rplServer = rplServer;
    this.alerts = alerts;
  }

  public boolean canBeForgotten() {
    return true;
  }

  protected void doExecute() throws Throwable {
    // A null fpServer means this is an RPL task and rplServer is used.
    if (fpServer != null) {
      FplCuaServiceProvider.acknowledgeAlert(getContextualString(), fpServer, alerts.toArray(new AlertMessageId[alerts.size()]));
    } else {
      RplCuaServiceProvider.acknowledgeAlert(getContextualString(), rplServer, alerts.toArray(new AlertMessageId[alerts.size()]));
    }
    // The controller is notified only after the service call returns; if the call throws,
    // alertsAcknowledged is not called.
    getResponsibleController().alertsAcknowledged(alerts);
  }
}
