/*
 * Runs a short demonstration of the task layer against StandInServer. main registers a profile
 * whose user name is OPS1, seeds the server's IFPS operators and alert polling period, and writes
 * a one-plan file in a temporary folder. It then runs alert, system-parameter and submission tasks
 * in one UsageContext. Every task reports to a single dynamic-proxy controller that prints each
 * call with its arguments turned into short text. run calls a task's run and then prints its name,
 * status and optional message.
 */
import selveria.cfmu.chmi.ChmiAccess;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.controller.UIControllerStub;
import selveria.cfmu.chmi.controller.flight.SystemParametersControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.AlertMessageControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SubmissionBookingCatalogControllerStub;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.FlightUtil;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RetrieveSystemParametersTask;
import selveria.cfmu.chmi.task.flight.SaveSystemParametersTask;
import selveria.cfmu.chmi.task.flight.fpl.AddAlertObserverTask;
import selveria.cfmu.chmi.task.flight.fpl.AlertQueryTask;
import selveria.cfmu.chmi.task.flight.fpl.SendAlertTask;
import selveria.cfmu.chmi.task.flight.rpl.AddSubmissionFromFileTask;
import selveria.cfmu.chmi.task.flight.rpl.SubmissionQueryTask;
import selveria.cfmu.chmi.access.FlightAccessManager;
import selveria.cfmu.cua.domain.flight.rpl.ReferStatus;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSearchCriteria;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSeason;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSource;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionStatus;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;
import selveria.cfmu.cua.domain.flight.shared.AlertMessage;
import selveria.cfmu.cua.domain.flight.shared.SysParam;
import selveria.cfmu.cua.domain.flight.shared.SysParamSelector;
import selveria.cfmu.cua.domain.flight.shared.Operator;
import selveria.cfmu.cua.standin.StandInServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The caller's part, in short: registers the user as the application does at start, fills the
 * stand-in server's data, and runs a few tasks in a usage context whose controller prints what it
 * receives. It runs against the in-memory stand-in server of stubs/.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ChmiAccess.setProfile(() -> "OPS1");
		// Data only a real server holds: its operators and the alert observers' polling period.
		final StandInServer server = StandInServer.get();
		// OPS1 and OPS2 are the same names the alert below is addressed to, and OPS1 is also the
		// profile's user name.
		server.ifps.operators = new Operator[] { operator("OPS1"), operator("OPS2") };
		server.ifps.alertPollingPeriod = 30;
		final File folder = Files.createTempDirectory("example").toFile();
		final File plan = new File(folder, "plan.txt");
		Files.writeString(plan.toPath(), "HEADER AFR\n+ 261025 270328 1234500 AFR123 A320/M LFPG0900 N0450F350 DCT RESMI UN857 TOU LFBO0110\n");
		// Every task below gets this context, so they all report to the same printing controller,
		// whichever of the four controller interfaces they call.
		final UsageContext window = new UsageContext("Example window", printingController(plan.getAbsolutePath()));

		System.out.println("== Send an alert on IFPS and query it back");
		run(new SendAlertTask(window, FPServer.IFPS, "RWY 27 CLOSED", new String[] { "OPS1", "OPS2" }, false));
		final FlightUtil.AlertMonitor monitor = new FlightUtil.AlertMonitor();
		// The same monitor instance goes to the observer registration and to the query that
		// follows, so both tasks work on one AlertMonitor.
		run(new AddAlertObserverTask(window, allRights(), FPServer.IFPS, monitor));
		run(new AlertQueryTask(window, FPServer.IFPS, monitor));

		System.out.println("== Save then retrieve a system parameter on RPL");
		final SysParam param = new SysParam();
		param.setName("MAX_RPLS");
		param.setValue("500");
		// List.of returns an unmodifiable list; wrapping it in ArrayList hands the task a
		// modifiable list holding the single MAX_RPLS=500 parameter.
		run(new SaveSystemParametersTask(window, RPLServer.RPL, new ArrayList<>(List.of(param))));
		run(new RetrieveSystemParametersTask(window, RPLServer.RPL, new SysParamSelector()));

		System.out.println("== Add a submission from a file and query the catalogue");
		// When this task calls the controller's selectFile, the proxy returns the plan path given
		// to printingController.
		run(new AddSubmissionFromFileTask(window, RPLServer.RPL, false, null));
		final SubmissionSearchCriteria all = new SubmissionSearchCriteria();
		all.setAoro("");
		all.setSubmissionStatus(SubmissionStatus.ALL);
		all.setSubmissionSource(SubmissionSource.ALL);
		all.setSubmissionSeason(SubmissionSeason.ALL);
		all.setReferStatus(ReferStatus.ALL);
		run(new SubmissionQueryTask(window, RPLServer.RPL, all));
		// The task renamed the file to plan.OPS1.loaded.txt.
		for (File file : folder.listFiles()) {
			// Files go first because File.delete fails on a directory that still has entries.
			file.delete();
		}
		folder.delete();
	}

	private static Operator operator(String name) {
		final Operator operator = new Operator();
		operator.setName(name);
		return operator;
	}

	private static void run(AbstractTask<?> task) {
		task.run();
		// Prints three spaces, then the name, a colon and the status; " - " and the message are
		// appended only when getStatusMessage is not null.
		System.out.println("   " + task.getName() + ": " + task.getStatus() + (task.getStatusMessage() == null ? "" : " - " + task.getStatusMessage()));
	}

	/**
	 * A controller of every window these tasks report to: prints each call, answers every prompt
	 * with OK and chooses the given file.
	 */
	private static ControllerStub printingController(String file) {
		// One invocation handler serves every method of the four interfaces, and the cast to
		// ControllerStub holds because each of them extends it.
		return (ControllerStub) Proxy.newProxyInstance(Example.class.getClassLoader(),
				new Class<?>[] { UIControllerStub.class, AlertMessageControllerStub.class, SystemParametersControllerStub.class,
						SubmissionBookingCatalogControllerStub.class },
				(proxy, method, arguments) -> {
					System.out.println("   controller." + method.getName() + Arrays.deepToString(printable(arguments)));
					// Every prompt is answered with PromptChoices.OK, so a task running through
					// this proxy never gets another choice back.
					if (method.getName().equals("notifyMessage")) {
						return PromptChoices.OK;
					}
					// Apart from notifyMessage and selectFile, every method of the four interfaces
					// is void, so null is a valid return. A method with a primitive return type,
					// such as equals called on the proxy, would throw NullPointerException on
					// null.
					return method.getName().equals("selectFile") ? file : null;
				});
	}

	private static Object[] printable(Object[] arguments) {
		// Methods without parameters, such as selectFile, arrive with a null array, which prints
		// as []. Cloning leaves the proxy's own argument array untouched when elements are
		// replaced.
		final Object[] printed = arguments == null ? new Object[0] : arguments.clone();
		for (int i = 0; i < printed.length; i++) {
			// Lists are rebuilt element by element, so a list holding the saved SysParam prints as
			// [MAX_RPLS=500].
			if (printed[i] instanceof List) {
				final List<Object> texts = new ArrayList<>();
				for (Object element : (List<?>) printed[i]) {
					texts.add(text(element));
				}
				printed[i] = texts;
			} else {
				printed[i] = text(printed[i]);
			}
		}
		return printed;
	}

	/**
	 * Returns a short text for the four domain types handled here; any other value comes back
	 * unchanged, and deepToString prints it with toString.
	 */
	private static Object text(Object value) {
		if (value instanceof AlertMessage) {
			return ((AlertMessage) value).getText();
		} else if (value instanceof SysParam) {
			return ((SysParam) value).getName() + "=" + ((SysParam) value).getValue();
		} else if (value instanceof SubmissionSummary) {
			return "submission " + ((SubmissionSummary) value).getKey().getId() + " " + ((SubmissionSummary) value).getStatus();
		} else if (value instanceof SubmissionDetail) {
			return text(((SubmissionDetail) value).getSummary()) + ": " + ((SubmissionDetail) value).getSubmissionText().trim();
		}
		return value;
	}

	private static FlightAccessManager allRights() {
		// Answers true for both the update and the access right on both FPServer and RPLServer, so
		// every right this interface can be asked about is granted.
		return new FlightAccessManager() {
			public boolean hasAccessTo_RegisterCallbackUpdate(FPServer server) {
				return true;
			}

			public boolean hasAccessTo_RegisterCallbackUpdate(RPLServer server) {
				return true;
			}

			public boolean hasAccessTo_RegisterCallbackAccess(FPServer server) {
				return true;
			}

			public boolean hasAccessTo_RegisterCallbackAccess(RPLServer server) {
				return true;
			}
		};
	}
}
