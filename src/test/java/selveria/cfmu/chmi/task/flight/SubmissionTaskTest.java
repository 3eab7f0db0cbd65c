/*
 * Tests the submission catalogue tasks: querying, adding from a file, opening for edit, deleting,
 * merging, additional info with its lock, unlocking inactive users, and referring RPLs to a new
 * submission. Submissions are made directly through the server's submission store acting as USER,
 * and tasks run against catalogue, refer or info controller contexts. The static helpers and the
 * texts R1 to R3 and TEXT are also used by SubmissionEditorTaskTest, so changing them affects both
 * test classes. Files for the add tests live in a temporary directory that JUnit gives each test.
 */
package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import selveria.cfmu.chmi.controller.flight.rpl.AdditionalInfoControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.ReferSubmissionControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SubmissionBookingCatalogControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SubmissionHistoryControllerStub;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.SubmissionParser;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.rpl.*;
import selveria.cfmu.chmi.task.flight.rpl.editor.EditSubAdditionalInfoTask;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.rpl.*;
import selveria.cfmu.cua.standin.StandInServer;
import selveria.cfmu.cua.standin.SubmissionStandIn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static selveria.cfmu.chmi.model.flight.RPLServer.RPL;

/**
 * RPL submissions catalogue, additional info, refer: J62-J73.
 */
class SubmissionTaskTest extends TaskTest {

	/**
	 * R2 and R3 differ from R1 only in the aircraft id.
	 */
	static final String R1 = "+ 261025 270328 1234500 AFR123 A320/M LFPG0900 N0450F350 DCT TOU LFBO0110";
	static final String R2 = R1.replace("AFR123", "AFR456");
	static final String R3 = R1.replace("AFR123", "AFR789");
	/**
	 * TEXT is a header naming AORO AFR, two RPL lines and an END trailer; j66 and the refer tests
	 * rely on this layout.
	 */
	static final String TEXT = "HDR AFR\n" + R1 + "\n" + R2 + "\nEND";

	@TempDir
	Path dir;

	static SubmissionStandIn subs() {
		return StandInServer.get().rpl.submissions;
	}

	static ClientContext as(String user) {
		return new ClientContext("test", user);
	}

	static SubmissionKey create(String text) throws Exception {
		// Every created submission comes from the FILE source with the name f.txt and belongs to
		// USER.
		return subs().create(text, SubmissionSource.FILE, "f.txt", as(USER)).getValue();
	}

	/**
	 * A new submission, opened for edit by the user.
	 */
	static SubmissionDetail open(String text) throws Exception {
		// beginEdit locks the new submission for USER before returning its detail.
		return subs().beginEdit(create(text), as(USER)).getValue();
	}

	static SubmissionDetail stored(SubmissionKey key) throws Exception {
		return subs().getSubmissionDetail(key, as(USER)).getValue();
	}

	static boolean lockedFor(String user, SubmissionKey key) throws Exception {
		// Asked from another user's view, this reports true only while someone else holds the
		// lock, which is why the tests ask as OPS2 about USER's locks.
		return subs().isLocked(key, as(user)).getValue();
	}

	private static SubmissionSearchCriteria criteria(String aoro) {
		final SubmissionSearchCriteria criteria = new SubmissionSearchCriteria();
		criteria.setAoro(aoro);
		// Setting every enum filter to ALL leaves the AORO as the only restriction.
		criteria.setSubmissionStatus(SubmissionStatus.ALL);
		criteria.setSubmissionSource(SubmissionSource.ALL);
		criteria.setSubmissionSeason(SubmissionSeason.ALL);
		criteria.setReferStatus(ReferStatus.ALL);
		return criteria;
	}

	private static List<SubmissionSummary> list() {
		// A null AORO lists every submission.
		return List.of(subs().getSubmissionList(criteria(null), as(USER)).getValue());
	}

	private UsageContext catalog() {
		return context(SubmissionBookingCatalogControllerStub.class);
	}

	private UsageContext refer() {
		return context(ReferSubmissionControllerStub.class);
	}

	private SubmissionQueryTask query(String aoro) {
		return run(new SubmissionQueryTask(catalog(), RPL, criteria(aoro)));
	}

	private AddSubmissionFromFileTask addFile(String name, String text) throws Exception {
		// The file is written first, and its path becomes the answer to selectFile; a null name
		// makes selectFile answer null.
		recorder.returns("selectFile", name == null ? null : Files.writeString(dir.resolve(name), text).toString());
		return run(new AddSubmissionFromFileTask(catalog(), RPL, false, null));
	}

	private List<String> files() {
		// Lists the names left in the directory, showing how the task renamed the file.
		return List.of(dir.toFile().list());
	}

	@Test
	void j62_queryListsMatchingSubmissions() throws Exception {
		create(TEXT);
		create(TEXT.replace("AFR", "DLH"));
		// Only the DLH copy matches, and no prompt is shown because the criteria are not empty.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Number of Hits: 1", query("DLH"));
		assertEquals("DLH", ((SubmissionSummary) ((List<?>) recorder.last("displayResults")[0]).get(0)).getAoro());
		assertTrue(recorder.prompts().isEmpty());
	}

	@Test
	void j63_fileIsSubmittedRenamedAndOpened() throws Exception {
		// Windows line ends in the file become "\n" in the submission text, and the file is
		// renamed with USER and "loaded".
		addFile("plan.txt", TEXT.replace("\n", "\r\n"));
		assertEquals(List.of("plan.OPS1.loaded.txt"), files());
		final SubmissionDetail detail = (SubmissionDetail) recorder.last("launchEditor")[0];
		assertEquals(TEXT, detail.getSubmissionText());
		assertEquals(List.of("Adding New Submission", "Action Completed, Status: SUCCESS"), recorder.messages());
		// The server keeps the absolute path of the file as it was first named, not the renamed
		// one.
		assertEquals(new File(dir.toFile(), "plan.txt").getAbsolutePath(), subs().getFileName(detail.getSummary().getKey(), as(USER)).getValue());
	}

	@Test
	void j64_openingLocksAndLaunchesEditor() throws Exception {
		final SubmissionKey key = create(TEXT);
		run(new EditAndProcessSubmissionTask(catalog(), RPL, key, "7"));
		// The "7" given to the task comes back as the first argument of setLocked.
		assertArrayEquals(new Object[] { "7", true, true }, recorder.last("setLocked"));
		assertEquals(TEXT, ((SubmissionDetail) recorder.last("launchEditor")[0]).getSubmissionText());
		assertTrue(lockedFor("OPS2", key));
	}

	@Test
	void j65_deleteRemovesSubmission() throws Exception {
		final SubmissionSummary summary = open(TEXT).getSummary();
		run(new DeleteSubmissionTask(catalog(), RPL, summary));
		assertEquals(summary.getDoIdentification(), recorder.last("submissionDeleted")[0]);
		assertTrue(list().isEmpty());
	}

	@Test
	void j66_mergeAppendsRplsToTarget() throws Exception {
		final SubmissionSummary from = open("HDR\n" + R3).getSummary();
		final SubmissionSummary to = open(TEXT).getSummary();
		// R3 from the first submission is inserted before the END of the target, and the source
		// disappears, leaving one submission.
		run(new MergeSubmissionsTask(catalog(), RPL, from, to));
		final Object[] call = recorder.last("replaceSubmissions");
		// replaceSubmissions gets both old submissions first and the merged target second.
		assertEquals(List.of(from.getKey(), to.getKey()), List.of(((SubmissionSummary) ((List<?>) call[0]).get(0)).getKey(), ((SubmissionSummary) ((List<?>) call[0]).get(1)).getKey()));
		assertEquals(to.getKey(), ((SubmissionSummary) ((List<?>) call[1]).get(0)).getKey());
		assertEquals(TEXT.replace("END", R3 + "\nEND"), stored(to.getKey()).getSubmissionText());
		assertEquals(1, list().size());
	}

	@Test
	void j67_j68_j69_j71_additionalInfoIsLockedSavedAndUnlocked() throws Exception {
		final SubmissionSummary summary = stored(create(TEXT)).getSummary();
		final SubmissionKey key = summary.getKey();
		run(new EditAdditionalInfoTask(catalog(), RPL, summary));
		assertArrayEquals(new Object[] { summary.getDoIdentification(), true, true }, recorder.last("setLocked"));
		assertTrue(lockedFor("OPS2", key));
		run(new SaveAdditionalInfoTask(context(AdditionalInfoControllerStub.class), RPL, "Winter only", key, false));
		run(new EditSubAdditionalInfoTask(context(SubmissionEditorControllerStub.class), RPL, summary));
		assertEquals("Winter only", recorder.last("editAdditionalInfo")[1]);
		run(new UnlockSubmissionTask(context(AdditionalInfoControllerStub.class), RPL, key));
		// By this point two close calls are recorded, one for each window the lock tasks shut.
		assertEquals(2, recorder.calls("close").size());
		assertFalse(lockedFor("OPS2", key));
		run(new GetSubmissionHistoryTask(context(SubmissionHistoryControllerStub.class), RPL, summary));
		// The history records the creation and the info change, each under USER.
		assertArrayEquals(new String[] { "Created by OPS1", "Additional info set by OPS1" }, ((SubmissionHistory) recorder.last("displayHistory")[0]).getEntries());
	}

	@Test
	void j70_unlockInactiveReleasesTheirLocks() throws Exception {
		final SubmissionKey key = create(TEXT);
		// Locking as OPS2 and marking OPS2 inactive lets the task release that lock and then
		// refresh the query once.
		subs().lock(key, as("OPS2"));
		subs().inactiveUsers.add("OPS2");
		run(new UnlockInactiveSubmissionsTask(catalog(), RPL));
		assertFalse(lockedFor(USER, key));
		assertEquals(1, recorder.calls("refreshQuery").size());
	}

	@Test
	void j72_j73_referredRplsAreSplitOffThenAppended() throws Exception {
		final SubmissionDetail original = open(String.join("\n", "H1", "H2", R1, R2, "T1", R3, "T2"));
		final SubmissionKey key = original.getSummary().getKey();
		// Only R1 of the selected text is referred; the header and trailer lines of the selection
		// are not copied.
		run(new ReferSubmissionTask(refer(), RPL, original, "H\n" + R1 + "\nT"));
		// The referred submission keeps the original's two header lines and its first trailer,
		// followed by a newline.
		assertEquals("H1\nH2\n" + R1 + "\nT1\n", ((SubmissionDetail) recorder.last("submissionReferred")[0]).getSubmissionText());
		// The original keeps R2 and R3 ahead of T1 and loses T2.
		assertEquals("H1\nH2\n" + R2 + "\n" + R3 + "\nT1\n", stored(key).getSubmissionText());
		assertTrue(recorder.prompts().isEmpty());
		final List<RplMessage> lines = new SubmissionParser().parse(original.getSubmissionText());
		// Appending a line to a referred submission adds it after the line referred earlier.
		run(new AppendRplToReferredSubmissionTask(refer(), RPL, false, false, original, List.of(lines.get(3))));
		assertEquals(List.of(lines.get(2), lines.get(3)), recorder.last("setReferredSubmission")[0]);
	}

	// Rules

	@Test
	void addingFileAlreadyReadOrLoadedIsRefused() throws Exception {
		// Names already marked "read" or "loaded", by any user, are refused without renaming, and
		// nothing is created.
		assertStatus(TaskStatus.FINISHED_ERROR, null, addFile("a.OPS1.read.txt", TEXT));
		assertStatus(TaskStatus.FINISHED_ERROR, null, addFile("b.OPS2.loaded.txt", TEXT));
		assertEquals(List.of("File Already Being Read!", "File Already Loaded!"), recorder.prompts());
		assertEquals(2, files().size());
		assertTrue(list().isEmpty());
	}

	@Test
	void addingBlankFileLeavesItMarkedRead() throws Exception {
		// A file holding only whitespace is still renamed as read, so a later attempt meets "File
		// Already Being Read!".
		assertStatus(TaskStatus.FINISHED_ERROR, null, addFile("plan.txt", " \r\n\t"));
		assertEquals(List.of("The Selected File Is Unreadable!"), recorder.prompts());
		assertEquals(List.of("plan.OPS1.read.txt"), files());
	}

	@Test
	void addingWithNoFileChosenCancels() throws Exception {
		// Choosing no file cancels the task without a prompt.
		assertStatus(TaskStatus.CANCELLED, null, addFile(null, null));
		assertTrue(recorder.prompts().isEmpty());
	}

	@Test
	void emptyQueryCriteriaAskFirst() throws Exception {
		create(TEXT);
		recorder.answer(PromptChoices.NO);
		// A blank AORO counts as empty criteria; the No answer cancels before any result is shown.
		assertStatus(TaskStatus.CANCELLED, null, query(" "));
		assertEquals(List.of("Query Criteria Are Empty"), recorder.prompts());
		assertTrue(recorder.calls("displayResults").isEmpty());
		// A null AORO, with no No queued, goes on to the single hit.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Number of Hits: 1", query(null));
	}

	@Test
	void referringEveryRplAsksAndDeletesOriginal() throws Exception {
		final SubmissionDetail original = open(TEXT);
		recorder.answer(PromptChoices.NO);
		// Referring every RPL asks whether to delete the submission, and No aborts with this
		// status text.
		assertStatus(TaskStatus.CANCELLED, "Action Aborted!", run(new ReferSubmissionTask(refer(), RPL, original, R2 + "\n" + R1)));
		assertEquals(List.of("Refer ALL RPLs, And Delete Submission?"), recorder.prompts());
		assertEquals(1, list().size());
		run(new ReferSubmissionTask(refer(), RPL, original, R2 + "\n" + R1));
		final SubmissionDetail referred = (SubmissionDetail) recorder.last("submissionReferred")[0];
		// The referred text keeps the original order, not the order of the selection, and ends
		// with a newline.
		assertEquals(TEXT + "\n", referred.getSubmissionText());
		// The original is deleted, so the only remaining submission is the referred one.
		assertEquals(List.of(referred.getSummary().getKey()), List.of(list().get(0).getKey()));
	}
}
