/*
 * Exercises the tasks that read and change server-side system data: system info, system
 * parameters, the activity log, the IFPU name, FTP parameters, log file names and flight-plan
 * transmissibility. Each test first seeds fields of the inherited server object (server.ifps or
 * server.rpl) and builds a UsageContext for a controller stub class. It then runs a task and
 * checks the arguments that recorder.last returns for the controller method the task should have
 * called. Error cases are checked through assertStatus on the value that run returns.
 */
package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import selveria.cfmu.chmi.controller.FPLApplicationControllerStub;
import selveria.cfmu.chmi.controller.RPLApplicationControllerStub;
import selveria.cfmu.chmi.controller.flight.AboutControllerStub;
import selveria.cfmu.chmi.controller.flight.ActivityLogControllerStub;
import selveria.cfmu.chmi.controller.flight.SystemParametersControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanQueryControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.SystemLogControllerStub;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.fpl.CheckTransmitabilityTask;
import selveria.cfmu.chmi.task.flight.fpl.GetFtpParametersTask;
import selveria.cfmu.chmi.task.flight.fpl.GetIfpuNameTask;
import selveria.cfmu.chmi.task.flight.fpl.RetrieveSystemLogsTask;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.shared.AN1LogFileNames;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogClassification;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogInfo;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;
import selveria.cfmu.cua.domain.flight.shared.Operator;
import selveria.cfmu.cua.domain.flight.shared.ServerLogFileNames;
import selveria.cfmu.cua.domain.flight.shared.SysParam;
import selveria.cfmu.cua.domain.flight.shared.SysParamSelector;
import selveria.cfmu.cua.standin.CommonStandIn;
import selveria.cfmu.cua.standin.FplServerStandIn;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * System information and parameters, activity log, IFPU name, log files, FTP parameters and
 * transmissibility: J09-J15, J28.
 */
class SystemTaskTest extends TaskTest {

	/**
	 * Context for the system-parameters controller stub; both parameter tasks report through its
	 * displayParameters call.
	 */
	private UsageContext params() {
		return context(SystemParametersControllerStub.class);
	}

	private UsageContext log() {
		return context(ActivityLogControllerStub.class);
	}

	private static SysParam param(String name, String value) {
		final SysParam param = new SysParam();
		param.setName(name);
		param.setValue(value);
		return param;
	}

	private static ActivityLogClassification type(String name) {
		final ActivityLogClassification type = new ActivityLogClassification();
		type.setName(name);
		return type;
	}

	/**
	 * Appends the entry to the given server's activity log and returns it, so a test can compare
	 * the very instances the task displays. The time becomes a DateTime and the type name becomes
	 * a classification.
	 */
	private static ActivityLogInfo entry(CommonStandIn on, long time, String operator, String type) {
		final ActivityLogInfo info = new ActivityLogInfo();
		info.setTime(new DateTime(time));
		info.setOperator(operator);
		info.setClassification(type(type));
		on.activityLog.add(info);
		return info;
	}

	private static Operator operator(String name) {
		final Operator operator = new Operator();
		operator.setName(name);
		return operator;
	}

	@Test
	void j09_systemInfoShowsTheServersLines() {
		// The expected call puts an empty list first and the server's lines second, so the RPL
		// lines arrive as the second argument of displaySysInfo.
		server.rpl.remoteSysInfo = new String[] { "RPL 4.2", "DB up" };
		run(new GetSystemInfoTask(context(AboutControllerStub.class), RPLServer.RPL));
		assertArrayEquals(new Object[] { List.of(), List.of("RPL 4.2", "DB up") }, recorder.last("displaySysInfo"));
	}

	@Test
	void j10_j11_savedParametersAreRetrievedOnIfpsAndRpl() {
		// The save task both displays the list it saved and posts the success message. A retrieve
		// with an empty selector then returns that whole list.
		final List<SysParam> saved = List.of(param("MAX_DELAY", "30"), param("ARCHIVE", "ON"));
		run(new SaveSystemParametersTask(params(), FPServer.IFPS, saved));
		assertEquals(saved, recorder.last("displayParameters")[0]);
		assertEquals(List.of("Changes Saved Successfully."), recorder.messages());
		run(new RetrieveSystemParametersTask(params(), FPServer.IFPS, new SysParamSelector()));
		assertEquals(saved, recorder.last("displayParameters")[0]);
		// RPL still shows an empty list after the IFPS save, so each server keeps its own
		// parameters.
		run(new RetrieveSystemParametersTask(params(), RPLServer.RPL, new SysParamSelector()));
		assertEquals(List.of(), recorder.last("displayParameters")[0]);
		// subList(1, 2) is just ARCHIVE=ON, and that single entry is all the later RPL retrieve
		// returns.
		run(new SaveSystemParametersTask(params(), RPLServer.RPL, saved.subList(1, 2)));
		run(new RetrieveSystemParametersTask(params(), RPLServer.RPL, new SysParamSelector()));
		assertEquals(saved.subList(1, 2), recorder.last("displayParameters")[0]);
	}

	@Test
	void parametersNeedAServer() {
		final String neither = "Neither FPL nor RPL application specified";
		// The casts choose the FPServer and RPLServer constructor overloads. Both fail with the
		// same message, and the retrieve fails on the server check even though its selector is
		// also null.
		assertStatus(TaskStatus.FINISHED_ERROR, neither, run(new SaveSystemParametersTask(params(), (FPServer) null, List.of(param("A", "1")))));
		assertStatus(TaskStatus.FINISHED_ERROR, neither, run(new RetrieveSystemParametersTask(params(), (RPLServer) null, null)));
		// No displayParameters call is recorded at all, so a failed task leaves the view
		// untouched.
		assertEquals(List.of(), recorder.calls("displayParameters"));
	}

	@Test
	void j12_activityLogByOperatorAndByClassification() {
		// Three IFPS entries and one RPL entry. old differs from ops2 only by its earlier time.
		final ActivityLogInfo old = entry(server.ifps, 1000, "OPS2", "ALERT");
		final ActivityLogInfo ops2 = entry(server.ifps, 5000, "OPS2", "ALERT");
		final ActivityLogInfo ops3 = entry(server.ifps, 6000, "OPS3", "LOGIN");
		final ActivityLogInfo rpl = entry(server.rpl, 5000, "OPS2", "LOGIN");
		// With a start time of 2000, old (at 1000) drops out. The result follows the order of the
		// operator list, OPS3 first, rather than log order.
		run(GetActivityLogTask.createByOperatorTask(log(), FPServer.IFPS, List.of(operator("OPS3"), operator("OPS2")), new DateTime(2000)));
		assertEquals(List.of(ops3, ops2), recorder.last("displayActivityLog")[0]);
		// A start time of 0 keeps old, and entries of one classification come back in log order.
		run(GetActivityLogTask.createByTypeTask(log(), FPServer.IFPS, List.of(type("ALERT")), new DateTime(0)));
		assertEquals(List.of(old, ops2), recorder.last("displayActivityLog")[0]);
		// Only the RPL log is searched here, so rpl is the single match for both LOGIN and OPS2.
		run(GetActivityLogTask.createByTypeTask(log(), RPLServer.RPL, List.of(type("LOGIN")), new DateTime(0)));
		assertEquals(List.of(rpl), recorder.last("displayActivityLog")[0]);
		run(GetActivityLogTask.createByOperatorTask(log(), RPLServer.RPL, List.of(operator("OPS2")), new DateTime(0)));
		assertEquals(List.of(rpl), recorder.last("displayActivityLog")[0]);
	}

	@Test
	void activityLogOfNoListIsEmpty() {
		entry(server.ifps, 5000, USER, "ALERT");
		// A null operator list gives an empty display rather than an error, even though the log
		// has a matching entry.
		run(GetActivityLogTask.createByOperatorTask(log(), FPServer.IFPS, null, new DateTime(0)));
		assertEquals(List.of(), recorder.last("displayActivityLog")[0]);
		run(GetActivityLogTask.createByTypeTask(log(), FPServer.IFPS, null, new DateTime(0)));
		assertEquals(List.of(), recorder.last("displayActivityLog")[0]);
	}

	@Test
	void j13_j15_ifpuNameAndFtpParametersGoToTheApplication() {
		server.ifps.ifpuName = "IFPU1";
		final UsageContext app = context(FPLApplicationControllerStub.class);
		run(new GetIfpuNameTask(app, FPServer.IFPS));
		// The task hands the application context itself to setIfpuName, along with the name.
		assertArrayEquals(new Object[] { app, "IFPU1" }, recorder.last("setIfpuName"));
		server.ifps.ftpParameter = new FtpParameter();
		run(new GetFtpParametersTask(app, FPServer.IFPS));
		// The very FtpParameter instance the server holds reaches setServerContext.
		assertArrayEquals(new Object[] { app, server.ifps.ftpParameter }, recorder.last("setServerContext"));
		server.rpl.ftpParameter = new FtpParameter();
		final UsageContext rplApp = context(RPLApplicationControllerStub.class);
		// The RPL task has the same simple name as the imported FPL one, hence the full package
		// name.
		run(new selveria.cfmu.chmi.task.flight.rpl.GetFtpParametersTask(rplApp, RPLServer.RPL));
		assertArrayEquals(new Object[] { rplApp, server.rpl.ftpParameter }, recorder.last("setServerContext"));
	}

	@Test
	void j14_logFileNamesAreShownTogether() {
		server.ifps.logFileNames = new ServerLogFileNames();
		server.ifps.an1LogFileNames = new AN1LogFileNames();
		run(new RetrieveSystemLogsTask(context(SystemLogControllerStub.class), FPServer.IFPS));
		// Both sets of log file names go in one displayFileList call, the server names first and
		// the AN1 names second.
		assertArrayEquals(new Object[] { server.ifps.logFileNames, server.ifps.an1LogFileNames }, recorder.last("displayFileList"));
	}

	@Test
	void j28_transmissibilityOfAStoredFlightPlan() {
		final MessageDetail detail = new MessageDetail();
		detail.setMessageSummary(new MessageSummary());
		// The stored plan is found by the IFPL id set on its message summary.
		detail.getMessageSummary().setIFplId("AA1");
		final FplServerStandIn.StoredFpl fpl = new FplServerStandIn.StoredFpl(detail);
		fpl.transmittable = true;
		server.ifps.storedFpls.add(fpl);
		final UsageContext query = context(FlightPlanQueryControllerStub.class);
		run(new CheckTransmitabilityTask(query, FPServer.IFPS, "AA1"));
		// The transmittable flag is reported together with the queried id.
		assertArrayEquals(new Object[] { "AA1", true }, recorder.last("flightPlanTransmittable"));
		// An id the server doesn't hold ends the task in error, with the server's text after the
		// "Server Error: " prefix.
		assertStatus(TaskStatus.FINISHED_ERROR, "Server Error: Unknown flight plan BB2", run(new CheckTransmitabilityTask(query, FPServer.IFPS, "BB2")));
	}
}
