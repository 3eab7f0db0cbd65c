package selveria.cfmu.chmi.task;

import org.junit.jupiter.api.BeforeEach;
import selveria.cfmu.chmi.ChmiAccess;
import selveria.cfmu.chmi.access.FlightAccessManager;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.cua.standin.StandInServer;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Base of the task tests: a fresh stand-in server, the user OPS1 registered as the application
 * does at start, and one recording controller behind every usage context.
 */
public abstract class TaskTest {

	protected static final String USER = "OPS1";

	protected StandInServer server;
	protected RecordingController recorder;

	@BeforeEach
	void startFresh() {
		StandInServer.reset();
		server = StandInServer.get();
		ChmiAccess.setProfile(() -> USER);
		recorder = new RecordingController();
	}

	/**
	 * A usage context whose responsible controller is the recorder, seen as the given type.
	 */
	protected UsageContext context(Class<? extends ControllerStub> type) {
		return new UsageContext("Test window", recorder.as(type));
	}

	protected static <T extends AbstractTask<?>> T run(T task) {
		task.run();
		return task;
	}

	protected static void assertStatus(TaskStatus status, String message, AbstractTask<?> task) {
		assertEquals(status, task.getStatus(), task.getStatusMessage());
		assertEquals(message, task.getStatusMessage());
	}

	/**
	 * Access rights that grant or deny everything.
	 */
	protected static FlightAccessManager access(boolean granted) {
		return new FlightAccessManager() {
			public boolean hasAccessTo_RegisterCallbackUpdate(FPServer s) {
				return granted;
			}

			public boolean hasAccessTo_RegisterCallbackUpdate(RPLServer s) {
				return granted;
			}

			public boolean hasAccessTo_RegisterCallbackAccess(FPServer s) {
				return granted;
			}

			public boolean hasAccessTo_RegisterCallbackAccess(RPLServer s) {
				return granted;
			}
		};
	}
}
