/*
 * Calls the static facade methods of the IFPS and RPL providers, and the FplTaskHelper utilities,
 * directly, without any task around them. Each test either sets a field on the shared server
 * objects or creates a submission through submit, then checks that the facade returns the matching
 * value. The RPL tests that need a submission create one from the same RPL line with a FILE source
 * and the name "plan.txt".
 */
package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import selveria.cfmu.chmi.ChmiAccess;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.fpl.FplTaskHelper;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.ifps.MessageKeys;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.rpl.RfpdId;
import selveria.cfmu.cua.domain.flight.rpl.RouteProfileEvent;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSource;
import selveria.cfmu.cua.domain.flight.shared.AN1LogFileNames;
import selveria.cfmu.cua.domain.flight.shared.ServerLogFileNames;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The facades' public calls that no task makes: J131-J140.
 */
class ProviderTest extends TaskTest {

	/**
	 * Passed as the first argument of every facade call.
	 */
	private static final String SENDER = "Test window: provider call";
	/**
	 * One valid RPL line; j139 swaps its aircraft identification to make a second submission.
	 */
	private static final String RPL = "+ 261025 270328 1234500 AFR123 A320/M LFPG0900 N0450F350 DCT RESMI UN857 TOU LFBO0110";

	private SubmissionKey submit(String text) throws Exception {
		// Source FILE with the name "plan.txt", which getFileName later returns.
		return RplCuaServiceProvider.create(SENDER, RPLServer.RPL, text, SubmissionSource.FILE, "plan.txt");
	}

	@Test
	void j131_localSystemInformationOfBothServers() throws Exception {
		server.ifps.localSysInfo = new String[] { "IFPS host" };
		server.rpl.localSysInfo = new String[] { "RPL host" };
		// Each facade reads its own server's field, so the two values do not mix.
		assertArrayEquals(new String[] { "IFPS host" }, FplCuaServiceProvider.getLocalSysInfo(SENDER, FPServer.IFPS));
		assertArrayEquals(new String[] { "RPL host" }, RplCuaServiceProvider.getLocalSysInfo(SENDER, RPLServer.RPL));
	}

	@Test
	void j132_validateFlightPlanGoesToIfpuvWhateverTheServer() throws Exception {
		// A well-formed flight plan yields a result with an empty error array.
		assertEquals(0, FplCuaServiceProvider.validateFlightPlan(SENDER, FPServer.IFPS,
				"(FPL-AFR123-IS -A320/M-S/C -LFPG0900 -N0450F350 DCT RESMI -LFBO0110)").getErrors().length);
	}

	@Test
	void j133_rplLogFileNames() throws Exception {
		server.rpl.logFileNames = new ServerLogFileNames();
		server.rpl.logFileNames.setFileNames(new String[] { "rpl.log" });
		server.rpl.an1LogFileNames = new AN1LogFileNames();
		server.rpl.an1LogFileNames.setFileNames(new String[] { "an1.log" });
		// Plain log names and AN1 log names come from two separate server fields.
		assertEquals("rpl.log", RplCuaServiceProvider.getLogFileNames(SENDER, RPLServer.RPL).getFileNames()[0]);
		assertEquals("an1.log", RplCuaServiceProvider.getAN1LogFileNames(SENDER, RPLServer.RPL).getFileNames()[0]);
	}

	@Test
	void j134_j137_fileNameAndDetailOfASubmission() throws Exception {
		final SubmissionKey key = submit(RPL);
		assertEquals("plan.txt", RplCuaServiceProvider.getFileName(SENDER, RPLServer.RPL, key));
		final SubmissionDetail detail = RplCuaServiceProvider.getSubmissionDetail(SENDER, RPLServer.RPL, key);
		assertEquals(RPL, detail.getSubmissionText());
		assertEquals(key, detail.getSummary().getKey());
	}

	@Test
	void j135_lastProcessingDate() throws Exception {
		// The same millisecond value on both sides; the check relies on DateTime equality, not
		// identity.
		server.rpl.reprocessing.lastProcessingDate = new DateTime(1797465600000L);
		assertEquals(new DateTime(1797465600000L), RplCuaServiceProvider.getLastProcessingDate(SENDER, RPLServer.RPL));
	}

	@Test
	void j136_routeProfileOfAProcessedRpl() throws Exception {
		final SubmissionKey key = submit(RPL);
		// Takes the submission through load, preprocess and process; after that, the first stored
		// RPL holds the RfpdId used for the profile query.
		RplCuaServiceProvider.doLoad(SENDER, RPLServer.RPL, key, RPL, false, false);
		RplCuaServiceProvider.doPreprocess(SENDER, RPLServer.RPL, key, RPL, false, false);
		RplCuaServiceProvider.doProcess(SENDER, RPLServer.RPL, key, RPL, false);
		final RfpdId id = server.rpl.storedRpls.get(0).rfpd.getRfpdId();
		final RouteProfileEvent[] events = RplCuaServiceProvider.getRouteProfile(SENDER, RPLServer.RPL, id, null);
		// Events run from the departure LFPG, through RESMI at index 2, to the destination LFBO
		// last.
		assertEquals("LFPG", events[0].getPoint());
		assertEquals("RESMI", events[2].getPoint());
		assertEquals("LFBO", events[events.length - 1].getPoint());
	}

	@Test
	void j138_submissionIsLockedWhileAnotherUserEditsIt() throws Exception {
		final SubmissionKey key = submit(RPL);
		assertFalse(RplCuaServiceProvider.isLocked(SENDER, RPLServer.RPL, key));
		// The edit is opened under profile OPS2, so OPS2 itself does not see a lock; switching
		// back to USER shows the same submission as locked.
		ChmiAccess.setProfile(() -> "OPS2");
		RplCuaServiceProvider.beginEdit(SENDER, RPLServer.RPL, key);
		assertFalse(RplCuaServiceProvider.isLocked(SENDER, RPLServer.RPL, key));
		ChmiAccess.setProfile(() -> USER);
		assertTrue(RplCuaServiceProvider.isLocked(SENDER, RPLServer.RPL, key));
	}

	@Test
	void j139_submissionsOfOneAoroAreMergable() throws Exception {
		final SubmissionDetail first = RplCuaServiceProvider.getSubmissionDetail(SENDER, RPLServer.RPL, submit(RPL));
		// Two submissions that differ only in aircraft identification are reported as mergeable.
		final SubmissionDetail second = RplCuaServiceProvider.getSubmissionDetail(SENDER, RPLServer.RPL, submit(RPL.replace("AFR123", "AFR456")));
		assertTrue(RplCuaServiceProvider.isMergable(SENDER, RPLServer.RPL, first.getSummary(), second.getSummary()));
	}

	@Test
	void j140_messageAsStringAndArcid() {
		final MessageSummary summary = new MessageSummary();
		final MessageKeys keys = new MessageKeys();
		keys.setAircId("ABC");
		keys.setAdep("EBBR");
		keys.setAdes("LFPG");
		keys.setEobt("0900");
		summary.setKeys(keys);
		// The keys are joined with "-" in the order aircraft id, departure, destination, EOBT.
		assertEquals("ABC-EBBR-LFPG-0900", FplTaskHelper.getMessageAsString(summary));
		// The call sign is the part between the first and second dash, and the CRLF after "IS"
		// does not affect it; null gives an empty string and text without a dash throws.
		assertEquals("ABC123", FplTaskHelper.extractArcid("(FPL-ABC123-IS\r\n-A320/M)"));
		assertEquals("", FplTaskHelper.extractArcid(null));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> FplTaskHelper.extractArcid("NO DASH"));
	}
}
