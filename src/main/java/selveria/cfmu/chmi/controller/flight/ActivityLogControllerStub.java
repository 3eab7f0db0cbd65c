/*
 * Callbacks that give the activity log window its log entries and its operator list, besides the
 * ControllerStub prompts.
 */
package selveria.cfmu.chmi.controller.flight;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogInfo;
import selveria.cfmu.cua.domain.flight.shared.Operator;

/**
 * Controller of the activity log window.
 */
public interface ActivityLogControllerStub extends ControllerStub {
	void displayActivityLog(List<ActivityLogInfo> logs);

	void displayOperatorsList(List<Operator> operators);
}
