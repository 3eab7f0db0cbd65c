/*
 * Tests the submission editor tasks (load, preprocess and process, undo, stopping, saving text)
 * and the catalogue of ignored RPL errors. Submissions are created and opened for USER through the
 * static helpers and TEXT of SubmissionTaskTest, and each task runs against the editor controller
 * context. The results are read from the arguments of the controller's last setDetail call: the
 * detail, then the modified flag. AORO warnings are put straight into the server's store before a
 * task, to make loading and processing ask about them.
 */
package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import selveria.cfmu.chmi.controller.flight.rpl.IgnoredErrorsControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.ProcedureStatus;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.rpl.DeleteIgnoredErrorsTask;
import selveria.cfmu.chmi.task.flight.rpl.GetIgnoredErrorsTask;
import selveria.cfmu.chmi.task.flight.rpl.editor.*;
import selveria.cfmu.cua.domain.flight.rpl.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static selveria.cfmu.chmi.model.flight.RPLServer.RPL;
import static selveria.cfmu.chmi.task.flight.SubmissionTaskTest.*;

/**
 * The submission editor and the RPL ignored-error catalogue: J74-J86.
 */
class SubmissionEditorTaskTest extends TaskTest {

	private UsageContext editor() {
		return context(SubmissionEditorControllerStub.class);
	}

	private SubmissionDetail detail() {
		// Argument 0 of setDetail is the detail the editor now shows.
		return (SubmissionDetail) recorder.last("setDetail")[0];
	}

	private boolean modified() {
		// Argument 1 tells whether the shown text differs from what is stored; j78 also reads
		// argument 2.
		return (Boolean) recorder.last("setDetail")[1];
	}

	private SubmissionStatus status() {
		return detail().getSummary().getStatus();
	}

	private void load(SubmissionDetail detail) {
		run(new LoadSubmissionTask(editor(), RPL, detail, false));
	}

	private void process(SubmissionDetail detail) {
		// One call moves a created submission to PREPROCESSED and a second call moves it to
		// PROCESSED, as j75 shows.
		run(new ProcessTask(editor(), RPL, detail, false, true));
	}

	/**
	 * The error of an unreadable RPL line, as loading reports it.
	 */
	private SubmissionError error() throws Exception {
		// The appended "+ BAD" line cannot be read, so loading reports exactly that error first.
		load(open(TEXT + "\n+ BAD"));
		return detail().getErrors()[0];
	}

	@SuppressWarnings("unchecked")
	private List<RplIgnoredError> ignored() {
		return (List<RplIgnoredError>) recorder.last("displayErrors")[0];
	}

	private StopEditionTask stop(SubmissionDetail detail, boolean saved) {
		// Returns the task after it has run, so callers can check how it ended.
		return run(new StopEditionTask(editor(), RPL, detail, saved));
	}

	private Object shutdown() {
		return recorder.last("notifyShutdownStatus")[0];
	}

	private void aoroWarning(String message) {
		// The warning is for AORO AFR, the same AORO as in TEXT, so loading and processing TEXT
		// meet it.
		server.rpl.aoroWarnings.addAoroWarning("AFR", message, as(USER));
	}

	@Test
	void j74_loadMovesToLoaded() throws Exception {
		load(open(TEXT));
		assertEquals(SubmissionStatus.LOADED, status());
		assertFalse(modified());
		assertEquals(0, detail().getErrors().length);
	}

	@Test
	void j75_j80_j81_preprocessThenProcessMakesRpls() throws Exception {
		final SubmissionDetail opened = open(TEXT);
		final SubmissionKey key = opened.getSummary().getKey();
		process(opened);
		assertEquals(SubmissionStatus.PREPROCESSED, status());
		process(detail());
		assertEquals(SubmissionStatus.PROCESSED, status());
		// The two RPL lines of TEXT become two stored RPLs.
		assertEquals(2, server.rpl.storedRpls.size());
		run(new GetProcessingReportTask(editor(), RPL, key, true));
		assertArrayEquals(new Object[] { "Submission " + key.getId() + ": PROCESSED\nRPLs made: 2\nErrors: 0", true }, recorder.last("displayProcessingReport"));
		// Index 2 counts from the header: HDR is 0, R1 is 1, and R2, the AFR456 line, is 2.
		run(new GetRplPropertiesTask(editor(), RPL, key, 2));
		assertTrue(((String) recorder.last("displayRplProperties")[0]).contains("Aircraft id: AFR456"));
	}

	@Test
	void j77_j76_stoppedProcessingIsReported() throws Exception {
		final SubmissionKey key = open(TEXT).getSummary().getKey();
		// Stopping is reported by a message, not a prompt, and the data are kept in storage.
		run(new StopProcessingTask(editor(), RPL, key, true));
		assertEquals(List.of("Pre-Process Cancelled - Data Saved In DB!"), recorder.messages());
		final GetProgressTask task = new GetProgressTask(editor(), RPL, key, 1);
		// The progress task runs on its own thread so that the test can cancel it while it
		// reports.
		final Thread thread = new Thread(task);
		thread.start();
		// The test waits for the first report before cancelling, so at least one report exists to
		// read.
		recorder.await("reportProgress", 1);
		task.cancel();
		// The join is bounded to 5 seconds so that a task ignoring cancel cannot hang the test.
		thread.join(5000);
		assertEquals(TaskStatus.CANCELLED, task.getStatus());
		// Processing was stopped above, so the reported progress says stopped.
		assertTrue(((ProcessInfo) recorder.last("reportProgress")[0]).isStopped());
	}

	@Test
	void j78_undoRevertsToLoaded() throws Exception {
		process(open(TEXT));
		final UndoProcessTask task = run(new UndoProcessTask(editor(), RPL, detail().getSummary()));
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Finished Undoing Processing Result, Status Reverted To LOADED - Data Saved In DB.", task);
		assertEquals(SubmissionStatus.LOADED, recorder.last("setStatus")[0]);
		assertEquals(SubmissionStatus.LOADED, status());
		// After the undo, the third setDetail argument is true.
		assertEquals(true, recorder.last("setDetail")[2]);
	}

	@Test
	void j79_deleteWillNotGenerateDropsUnreadableLines() throws Exception {
		// The unreadable "+ BAD" line is removed, leaving exactly TEXT and marking the text
		// modified.
		run(new DeleteWillNotGenerateTask(editor(), RPL, open(TEXT + "\n+ BAD").getSummary()));
		assertEquals(TEXT, detail().getSubmissionText());
		assertTrue(modified());
	}

	@Test
	void j82_j85_j86_ignoredErrorIsListedThenDeleted() throws Exception {
		final SubmissionError error = error();
		run(new IgnoreErrorTask(editor(), RPL, error));
		assertEquals(List.of("Selected Error Will Be Ignored!"), recorder.messages());
		// The ignored error keeps its displayable text, made of the reason and the offending line.
		assertEquals("RPL CANNOT BE READ: + BAD", ((SubmissionError) recorder.last("markErrorIgnored")[0]).getDisplayableError());
		run(new GetIgnoredErrorsTask(context(IgnoredErrorsControllerStub.class), RPL));
		assertEquals(1, ignored().size());
		run(new DeleteIgnoredErrorsTask(context(IgnoredErrorsControllerStub.class), RPL, ignored()));
		assertTrue(ignored().isEmpty());
	}

	@Test
	void j83_textIsSavedWithPlatformLineSeparator(@TempDir Path dir) throws Exception {
		final Path file = dir.resolve("out.txt");
		// The path returned for the save-as choice decides where the text is written.
		recorder.returns("selectSaveAsFile", file.toString());
		run(new SaveSubmissionTextTask(editor(), "A\nB"));
		// The "\n" in the text is written as the platform line separator.
		assertEquals("A" + System.lineSeparator() + "B", Files.readString(file));
	}

	@Test
	void j84_stopEditingReleasesLock() throws Exception {
		final SubmissionDetail opened = open(TEXT);
		// Stopping a saved edit asks nothing, reports SUCCESS and releases the lock, so another
		// user sees no lock.
		stop(opened, true);
		assertEquals(ProcedureStatus.SUCCESS, shutdown());
		assertTrue(recorder.prompts().isEmpty());
		assertFalse(lockedFor("OPS2", opened.getSummary().getKey()));
	}

	// Rules

	@Test
	void loadAsksOnAoroWarningAndNoCancels() throws Exception {
		aoroWarning("Pays late");
		final SubmissionDetail opened = open(TEXT);
		recorder.answer(PromptChoices.NO);
		// A No answer to the AORO warning question cancels the load, sends false to
		// setAoroWarningsIgnored and leaves the stored status CREATED.
		assertStatus(TaskStatus.CANCELLED, null, run(new LoadSubmissionTask(editor(), RPL, opened, false)));
		assertEquals(List.of("Aoro Warning Exists [Pays late] Continue?"), recorder.prompts());
		assertEquals(false, recorder.last("setAoroWarningsIgnored")[0]);
		assertEquals(SubmissionStatus.CREATED, stored(opened.getSummary().getKey()).getSummary().getStatus());
		// The second load, with no No queued, reaches LOADED.
		load(opened);
		assertEquals(SubmissionStatus.LOADED, recorder.last("setStatus")[0]);
		assertEquals(SubmissionStatus.LOADED, status());
	}

	@Test
	void processGoesOnForQuestionMarkWarning() throws Exception {
		// A warning of " ? " produces no question; processing goes on and reports the warnings as
		// ignored.
		aoroWarning(" ? ");
		process(open(TEXT));
		assertTrue(recorder.prompts().isEmpty());
		assertEquals(true, recorder.last("setAoroWarningsIgnored")[0]);
		assertEquals(SubmissionStatus.PREPROCESSED, status());
	}

	@Test
	void processedSubmissionIsIllegalState() throws Exception {
		final SubmissionDetail opened = open(TEXT);
		// Only the local copy is marked PROCESSED, and the task refuses it before any setDetail
		// call.
		opened.getSummary().setStatus(SubmissionStatus.PROCESSED);
		assertStatus(TaskStatus.FINISHED_ERROR, "Submission in illegal state: PROCESSED", run(new ProcessTask(editor(), RPL, opened, true, true)));
		assertTrue(recorder.calls("setDetail").isEmpty());
	}

	@Test
	void textWithNoRplStaysModified() throws Exception {
		// Text without RPL lines does not move to LOADED but is still shown as modified.
		load(open("HDR\nEND"));
		assertTrue(modified());
		assertEquals(SubmissionStatus.CREATED, status());
	}

	@Test
	void stopWithNoRplAsksToDelete() throws Exception {
		// With no RPLs the stop asks to delete the submission; the answer given deletes it, so the
		// unfiltered list is empty.
		stop(open("HDR\nEND"), true);
		assertEquals(List.of("No RPLs/Routes detected do you want to delete submission ?"), recorder.prompts());
		assertEquals(ProcedureStatus.SUCCESS, shutdown());
		assertEquals(0, subs().getSubmissionList(new SubmissionSearchCriteria(), as(USER)).getValue().length);
	}

	@Test
	void stopUnsavedAsksToSave() throws Exception {
		final SubmissionDetail opened = open(TEXT);
		opened.setSubmissionText(TEXT + "\n" + R3);
		// A CANCEL answer to the unsaved-changes question aborts the stop and keeps the lock.
		recorder.answer(PromptChoices.CANCEL);
		stop(opened, false);
		assertEquals(ProcedureStatus.CANCELLED, shutdown());
		assertTrue(lockedFor("OPS2", opened.getSummary().getKey()));
		// The second stop, with no CANCEL queued, saves the changed text before releasing the
		// lock.
		stop(opened, false);
		assertEquals(List.of("Updates Not Saved Yet", "Updates Not Saved Yet"), recorder.prompts());
		assertEquals(ProcedureStatus.SUCCESS, shutdown());
		assertEquals(TEXT + "\n" + R3, stored(opened.getSummary().getKey()).getSubmissionText());
	}

	@Test
	void stopWithoutOwningLockWarnsAndSucceeds() throws Exception {
		// The submission was created but never opened, so USER holds no lock; the stop only warns.
		stop(stored(create(TEXT)), true);
		assertEquals(List.of("Not Owning Submission Lock!"), recorder.prompts());
		assertEquals(ProcedureStatus.SUCCESS, shutdown());
	}

	@Test
	void repeatedIgnoreWarnsAndDeleteNoKeepsIt() throws Exception {
		final SubmissionError error = error();
		run(new IgnoreErrorTask(editor(), RPL, error));
		// A second ignore of the same error fails with "Add failed" and a prompt ending in
		// "Already in catalog", yet markErrorIgnored is still called again.
		run(new IgnoreErrorTask(editor(), RPL, error));
		assertEquals("Add failed", recorder.last("notifyMessage")[1]);
		assertTrue(recorder.prompts().get(0).endsWith("Already in catalog"));
		assertEquals(2, recorder.calls("markErrorIgnored").size());
		final List<RplIgnoredError> catalogue = List.of(subs().getIgnoredErrors(as(USER)).getValue());
		// The delete confirmation answered No keeps the one catalogue entry.
		recorder.answer(PromptChoices.NO);
		assertStatus(TaskStatus.CANCELLED, null, run(new DeleteIgnoredErrorsTask(context(IgnoredErrorsControllerStub.class), RPL, catalogue)));
		assertEquals(1, subs().getIgnoredErrors(as(USER)).getValue().length);
	}

	@Test
	void saveWithNoFileChosenCancels() {
		// No file path is set up for the save-as choice, so the task cancels without writing.
		assertStatus(TaskStatus.CANCELLED, null, run(new SaveSubmissionTextTask(editor(), "A")));
	}
}
