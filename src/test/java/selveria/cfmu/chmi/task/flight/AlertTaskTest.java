/*
 * Runs the alert and operator tasks on IFPS and RPL against the server reset by TaskTest, checking
 * what they report through the recorder. One alert monitor per test instance is shared by every
 * task of a test; it records whether an observer is added, and a query waits until one is, so
 * tests add an observer, through the task or the monitor itself, before querying on the calling
 * thread. Polling tasks run on their own threads and end by cancel, and access rights that deny
 * everything must stop observer start, polling and shutdown.
 */
package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import selveria.cfmu.chmi.controller.UIControllerStub;
import selveria.cfmu.chmi.controller.flight.ActivityLogControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.model.ProcedureStatus;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.AlertObserverStatus;
import selveria.cfmu.chmi.model.flight.AlertPollingStatus;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.FlightUtil;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.fpl.AcknowledgeAlertsTask;
import selveria.cfmu.chmi.task.flight.fpl.AddAlertObserverTask;
import selveria.cfmu.chmi.task.flight.fpl.AlertPollingTask;
import selveria.cfmu.chmi.task.flight.fpl.AlertQueryTask;
import selveria.cfmu.chmi.task.flight.fpl.DeleteAlertsTask;
import selveria.cfmu.chmi.task.flight.fpl.GetOperatorListTask;
import selveria.cfmu.chmi.task.flight.fpl.RemoveAlertObserverTask;
import selveria.cfmu.chmi.task.flight.fpl.SendAlertTask;
import selveria.cfmu.cua.domain.flight.shared.AlertMessage;
import selveria.cfmu.cua.domain.flight.shared.Operator;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Alerts and operators: J01-J08.
 */
class AlertTaskTest extends TaskTest {

	/**
	 * The recipients of every alert sent here: the test user and OPS2.
	 */
	private static final String[] OPERATORS = { USER, "OPS2" };

	/**
	 * JUnit makes a new test instance per test by default, so each test starts with a fresh
	 * monitor and no observer.
	 */
	private final FlightUtil.AlertMonitor monitor = new FlightUtil.AlertMonitor();

	private UsageContext alerts() {
		return context(AlertMessageControllerStub.class);
	}

	@SuppressWarnings("unchecked")
	private List<AlertMessage> displayedAlerts() {
		return (List<AlertMessage>) recorder.last("displayAlerts")[0];
	}

	/**
	 * Sends on IFPS through a UI context and returns once the task has ended.
	 */
	private void send(String text) {
		run(new SendAlertTask(context(UIControllerStub.class), FPServer.IFPS, text, OPERATORS, false));
	}

	/**
	 * Runs on the calling thread, so an observer must already be added or this call blocks.
	 */
	private AlertQueryTask query() {
		return run(new AlertQueryTask(alerts(), FPServer.IFPS, monitor));
	}

	/**
	 * For tasks that wait or poll until cancelled, which would otherwise block the test thread.
	 */
	private static Thread start(Runnable task) {
		final Thread thread = new Thread(task);
		thread.start();
		return thread;
	}

	@Test
	void j07_j03_sentAlertIsQueriedBackOnIfps() {
		assertEquals(TaskStatus.FINISHED_SUCCESS, run(new SendAlertTask(context(UIControllerStub.class), FPServer.IFPS, "RWY 27 CLOSED", OPERATORS, false)).getStatus());
		assertEquals("Message Sent Successfully", recorder.last("showMessage")[0]);
		run(new AddAlertObserverTask(alerts(), access(true), FPServer.IFPS, monitor));
		query();
		assertEquals("RWY 27 CLOSED", displayedAlerts().get(0).getText());
	}

	@Test
	void j07_j03_sentAlertIsQueriedBackOnRpl() {
		run(new SendAlertTask(context(UIControllerStub.class), RPLServer.RPL, "RWY 27 CLOSED", OPERATORS, false));
		run(new AddAlertObserverTask(alerts(), access(true), RPLServer.RPL, monitor));
		run(new AlertQueryTask(alerts(), RPLServer.RPL, monitor));
		assertEquals("RWY 27 CLOSED", displayedAlerts().get(0).getText());
		// With no recipients the task ends in error, its status text having the form
		// CuaClientService.getDefaultMessage builds.
		assertStatus(TaskStatus.FINISHED_ERROR, "Server Error: No operators to send the alert to", run(new SendAlertTask(context(UIControllerStub.class), RPLServer.RPL, "RWY 09 OPEN", null, false)));
	}

	@Test
	void j01_j02_observerStartsWithServerPeriodAndStopsOnce() {
		// The period set on the server, 45, must come back as the long 45L next to startup
		// success.
		server.ifps.alertPollingPeriod = 45;
		run(new AddAlertObserverTask(alerts(), access(true), FPServer.IFPS, monitor));
		assertArrayEquals(new Object[] { AlertObserverStatus.SERVICE_STARTUP_SUCCESS, 45L }, recorder.last("reportAlertObserverStatus"));
		assertTrue(monitor.isObserverAdded());
		run(new RemoveAlertObserverTask(alerts(), access(true), FPServer.IFPS, monitor));
		// On termination the period is reported as -1L.
		assertArrayEquals(new Object[] { AlertObserverStatus.SERVICE_TERMINATION_SUCCESS, -1L }, recorder.last("reportAlertObserverStatus"));
		assertEquals(ProcedureStatus.SUCCESS, recorder.last("notifyShutdownStatus")[0]);
		assertFalse(monitor.isObserverAdded());
		// the server no longer knows the observer: its refusal is shown, and the shutdown reported failed
		run(new RemoveAlertObserverTask(alerts(), access(true), FPServer.IFPS, monitor));
		// This is the only prompt of the test, so its header is at index 0.
		assertEquals("Alerts service cannot be stopped correctly.", recorder.prompts().get(0));
		assertEquals(AlertObserverStatus.SERVICE_TERMINATION_FAILED, recorder.last("reportAlertObserverStatus")[0]);
		assertEquals(ProcedureStatus.FAILURE, recorder.last("notifyShutdownStatus")[0]);
	}

	@Test
	void j05_j06_acknowledgedAndDeletedAlertsChangeTheNextQuery() {
		send("RWY 27 CLOSED");
		send("TWY B CLOSED");
		// Adding the observer on the monitor itself lets the query run without the observer task
		// and its status report.
		monitor.addAlertObserver();
		query();
		final List<AlertMessage> sent = displayedAlerts();
		// Only the first alert sent is acknowledged; the next query must mark it and not the
		// second.
		run(new AcknowledgeAlertsTask(alerts(), FPServer.IFPS, List.of(sent.get(0).getId())));
		assertEquals(List.of(sent.get(0).getId()), recorder.last("alertsAcknowledged")[0]);
		query();
		assertTrue(displayedAlerts().get(0).getAcknowledged());
		assertFalse(displayedAlerts().get(1).getAcknowledged());
		// Deleting the first alert leaves only TWY B CLOSED for the next query.
		run(new DeleteAlertsTask(alerts(), FPServer.IFPS, List.of(sent.get(0).getId())));
		assertEquals(List.of(sent.get(0).getId()), recorder.last("alertsDeleted")[0]);
		query();
		assertEquals(1, displayedAlerts().size());
		assertEquals("TWY B CLOSED", displayedAlerts().get(0).getText());
	}

	@Test
	void j08_operatorListsComeFromTheServer() {
		final Operator operator = new Operator();
		operator.setName("OPS2");
		// Only IFPS gets an operator, so the RPL activity log list below shows none.
		server.ifps.operators = new Operator[] { operator };
		run(new GetOperatorListTask(alerts(), FPServer.IFPS));
		assertEquals(List.of(operator), recorder.last("displayOperatorsList")[0]);
		run(new GetActivityLogOperatorListTask(context(ActivityLogControllerStub.class), RPLServer.RPL));
		assertEquals(List.of(), recorder.last("displayOperatorsList")[0]);
	}

	@Test
	void j04_pollingShowsANewAlertAfterItsWaitAndEndsCancelled() throws Exception {
		run(new AddAlertObserverTask(alerts(), access(true), FPServer.IFPS, monitor));
		// The observer is added first so the poller, on its own thread, is allowed to read alerts.
		final AlertPollingTask task = new AlertPollingTask(alerts(), access(true), FPServer.IFPS, 1000, monitor);
		final Thread thread = start(task);
		send("RWY 27 CLOSED");
		// stands for the end of the fixed 30 s wait: wakes the poller as its own clock would
		final Field field = AlertPollingTask.class.getDeclaredField("pollingMonitor");
		field.setAccessible(true);
		final Object wait = field.get(task);
		// Notifying every 50 ms for at most 200 rounds gives the poller about ten seconds to show
		// the alert; the loop stops as soon as it has.
		for (int i = 0; i < 200 && recorder.calls("displayAlerts").isEmpty(); i++) {
			synchronized (wait) {
				wait.notifyAll();
			}
			Thread.sleep(50);
		}
		assertEquals("RWY 27 CLOSED", displayedAlerts().get(0).getText());
		// Cancel followed by a bounded join must leave the poller with status CANCELLED.
		task.cancel();
		thread.join(5000);
		assertEquals(TaskStatus.CANCELLED, task.getStatus());
	}

	@Test
	void accessDenied() {
		run(new AddAlertObserverTask(alerts(), access(false), FPServer.IFPS, monitor));
		// Denied access reports startup not allowed with -1L and leaves the monitor without an
		// observer.
		assertArrayEquals(new Object[] { AlertObserverStatus.SERVICE_STARTUP_NOT_ALLOWED, -1L }, recorder.last("reportAlertObserverStatus"));
		assertFalse(monitor.isObserverAdded());
		// Polling without rights ends CANCELLED with no message, after reporting polling not
		// allowed.
		assertStatus(TaskStatus.CANCELLED, null, run(new AlertPollingTask(alerts(), access(false), FPServer.IFPS, 1000, monitor)));
		assertEquals(AlertPollingStatus.SERVICE_POLLING_NOT_ALLOWED, recorder.last("reportAlertPollingStatus")[0]);
		// Stopping on RPL without rights fails both the termination report and the shutdown
		// status.
		run(new RemoveAlertObserverTask(alerts(), access(false), RPLServer.RPL, monitor));
		assertEquals(AlertObserverStatus.SERVICE_TERMINATION_FAILED, recorder.last("reportAlertObserverStatus")[0]);
		assertEquals(ProcedureStatus.FAILURE, recorder.last("notifyShutdownStatus")[0]);
	}

	@Test
	void queryWaitsForTheObserverAndPollingEndsCancelled() throws Exception {
		send("RWY 27 CLOSED");
		final Thread thread = start(new AlertQueryTask(alerts(), FPServer.IFPS, monitor));
		// After 300 ms the query is still waiting and has shown nothing, since no observer was
		// added yet.
		thread.join(300);
		assertTrue(thread.isAlive());
		assertTrue(recorder.calls("displayAlerts").isEmpty());
		// Adding the observer releases the waiting query, which then shows the alert sent before
		// it started.
		run(new AddAlertObserverTask(alerts(), access(true), FPServer.IFPS, monitor));
		thread.join(5000);
		assertEquals("RWY 27 CLOSED", displayedAlerts().get(0).getText());
		final AlertPollingTask polling = new AlertPollingTask(alerts(), access(true), FPServer.IFPS, 1000, monitor);
		final Thread poller = start(polling);
		// Cancelling right after start must still end the poller CANCELLED with no message,
		// however far it got.
		polling.cancel();
		poller.join(5000);
		assertStatus(TaskStatus.CANCELLED, null, polling);
	}
}
