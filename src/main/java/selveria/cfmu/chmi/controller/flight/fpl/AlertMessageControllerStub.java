package selveria.cfmu.chmi.controller.flight.fpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.model.ProcedureStatus;
import selveria.cfmu.chmi.model.flight.AlertObserverStatus;
import selveria.cfmu.chmi.model.flight.AlertPollingStatus;
import selveria.cfmu.cua.domain.flight.shared.AlertMessage;
import selveria.cfmu.cua.domain.flight.shared.AlertMessageId;
import selveria.cfmu.cua.domain.flight.shared.Operator;

/**
 * Controller of the alert messages window and its alert observer.
 */
public interface AlertMessageControllerStub extends ControllerStub {
	void alertsAcknowledged(List<AlertMessageId> alerts);

	void alertsDeleted(List<AlertMessageId> alerts);

	void displayAlerts(List<AlertMessage> alerts);

	void displayOperatorsList(List<Operator> operators);

	void notifyShutdownStatus(ProcedureStatus status);

	/** period is the polling period the server returned, or -1 when no observer was registered. */
	void reportAlertObserverStatus(AlertObserverStatus status, long period);

	void reportAlertPollingStatus(AlertPollingStatus status);
}
