package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import selveria.cfmu.chmi.controller.UIControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.FlightUtil;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.fpl.AddAlertObserverTask;
import selveria.cfmu.chmi.task.flight.fpl.AlertQueryTask;
import selveria.cfmu.chmi.task.flight.fpl.SendAlertTask;
import selveria.cfmu.cua.domain.flight.shared.AlertMessage;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Alerts and operators: J01-J08.
 */
class AlertTaskTest extends TaskTest {

	private static final String[] OPERATORS = { USER, "OPS2" };

	@SuppressWarnings("unchecked")
	private List<AlertMessage> displayedAlerts() {
		return (List<AlertMessage>) recorder.last("displayAlerts")[0];
	}

	@Test
	void j07_j03_sentAlertIsQueriedBackOnIfps() {
		assertEquals(TaskStatus.FINISHED_SUCCESS, run(new SendAlertTask(context(UIControllerStub.class), FPServer.IFPS, "RWY 27 CLOSED", OPERATORS, false)).getStatus());
		assertEquals("Message Sent Successfully", recorder.last("showMessage")[0]);
		final FlightUtil.AlertMonitor monitor = new FlightUtil.AlertMonitor();
		run(new AddAlertObserverTask(context(AlertMessageControllerStub.class), access(true), FPServer.IFPS, monitor));
		run(new AlertQueryTask(context(AlertMessageControllerStub.class), FPServer.IFPS, monitor));
		assertEquals("RWY 27 CLOSED", displayedAlerts().get(0).getText());
	}

	@Test
	void j07_j03_sentAlertIsQueriedBackOnRpl() {
		run(new SendAlertTask(context(UIControllerStub.class), RPLServer.RPL, "RWY 27 CLOSED", OPERATORS, false));
		final FlightUtil.AlertMonitor monitor = new FlightUtil.AlertMonitor();
		run(new AddAlertObserverTask(context(AlertMessageControllerStub.class), access(true), RPLServer.RPL, monitor));
		run(new AlertQueryTask(context(AlertMessageControllerStub.class), RPLServer.RPL, monitor));
		assertEquals("RWY 27 CLOSED", displayedAlerts().get(0).getText());
	}
}
