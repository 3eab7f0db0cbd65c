/*
 * Tests the RPL tasks that list, close and report RPLs and that manage suspension measures and
 * AORO warnings. Each test builds its data through RplCuaServiceProvider calls or earlier task
 * runs, runs one task against a controller context, and checks the task's final status and the
 * arguments the task handed to the controller, read back from the recorder. Tests that need stored
 * RPLs call rpls() first, which also fills the submission field that later assertions compare
 * with. Answers to prompts are queued with recorder.answer before the task that asks them, and
 * recorder.prompts() gives every question asked, in order.
 */
package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import selveria.cfmu.chmi.controller.flight.rpl.AoroWarningsControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplAssociationControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplFlightPlanDataControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplHistoryControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplListControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplManagerControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplStatisticsControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SuspensionMeasureControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SuspensionMeasureEditionControllerStub;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.rpl.*;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;
import selveria.cfmu.cua.domain.flight.rpl.AssociateResult;
import selveria.cfmu.cua.domain.flight.rpl.RfpAddressees;
import selveria.cfmu.cua.domain.flight.rpl.RfpSystemEvent;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.RfpdHistoryInfo;
import selveria.cfmu.cua.domain.flight.rpl.RfpdStat;
import selveria.cfmu.cua.domain.flight.rpl.RplFormat;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selveria.cfmu.chmi.model.flight.RPLServer.RPL;

/**
 * RPL list, details, statistics, suspension measures and AORO warnings: J87-J109.
 */
class RplTaskTest extends TaskTest {

	/**
	 * The tests index rpls() by position, so the order here matters: subList(0, 2) is the two AFR
	 * flights leaving LFPG, and index 2 is BAW1 leaving EGLL.
	 */
	private static final String[] LINES = {
			"+ 261025 270328 1234500 AFR123 A320/M LFPG0900 N0450F350 DCT RESMI UN857 TOU LFBO0110",
			"+ 261025 270328 0000067 AFR456 A320/M LFPG1200 N0450F350 DCT ABB EGLL0100",
			"+ 261025 270328 1111111 BAW1 B738/M EGLL0700 N0450F350 DCT ABB LFPG0100" };
	/**
	 * The prompt texts are compared verbatim; DELETE_AORO is expected both when the delete goes
	 * ahead and when it is answered No.
	 */
	private static final String DELETE_AORO = "Do You Really Want To Delete Selection?";
	/**
	 * Saving a restricted measure asks this once; for a measure that covers every RPL it comes
	 * after the "All RPLs" question.
	 */
	private static final String CONFIRM_APPLY = "Check The Suspension Criterion Using The Rpl List Window Before Applying The Suspension Measure!!!\nCONFIRM APPLY ?";

	/**
	 * Set only by rpls(), so it stays null in tests that never call it.
	 */
	private SubmissionKey submission;

	/**
	 * The RPLs of a submission of LINES, processed as the submission editor does.
	 */
	private List<Rfpd> rpls() throws ServiceException {
		// The same text goes to every step, and the steps run in editor order: create, lock with
		// beginEdit, load, preprocess, process, unlock with endEdit.
		final String text = String.join("\n", LINES);
		submission = RplCuaServiceProvider.create("test", RPL, text, null, null);
		RplCuaServiceProvider.beginEdit("test", RPL, submission);
		RplCuaServiceProvider.doLoad("test", RPL, submission, text, false, false);
		RplCuaServiceProvider.doPreprocess("test", RPL, submission, text, false, false);
		RplCuaServiceProvider.doProcess("test", RPL, submission, text, false);
		RplCuaServiceProvider.endEdit("test", RPL, submission);
		// An unrestricted query returns all three RPLs, because the limit of 10 is above the line
		// count.
		return queried(null);
	}

	private List<Rfpd> queried(String aircraftId) throws ServiceException {
		// With the last flag false, the task displays the matching RPLs; j87 shows that true gives
		// the count with an empty list.
		run(new RplQueryTask(context(RplListControllerStub.class), RPL, query(aircraftId), 10, false));
		// The first argument of displayRpls is the hit count, and the second is the list of RPLs.
		return list("displayRpls", 1);
	}

	private static Rfpd query(String aircraftId) throws ServiceException {
		final Rfpd query = new Rfpd();
		// The key of an empty measure serves as the query key, so a null aircraft id leaves the
		// query open to every RPL.
		query.setKey(measure(aircraftId).getKey());
		return query;
	}

	/**
	 * An empty measure, restricted to the aircraft id unless it is null.
	 */
	private static SuspensionMeasure measure(String aircraftId) throws ServiceException {
		final SuspensionMeasure measure = RplCuaServiceProvider.createEmptySuspensionMeasure("test", RPL);
		if (aircraftId != null) {
			// Wildcard patterns such as "AFR*" and "**" are passed through as they are and matched
			// by the server.
			measure.getKey().setAircraftId(aircraftId);
		}
		return measure;
	}

	/**
	 * A measure of the aircraft id from one yymmdd date until another; a blank date is open.
	 */
	private static SuspensionMeasure measure(String aircraftId, String from, String until) throws ServiceException {
		// The dates are set even when blank, so "" gives a period with no start or no end.
		final SuspensionMeasure measure = measure(aircraftId);
		measure.getKey().setFrom(from);
		measure.getKey().setUntil(until);
		return measure;
	}

	private List<SuspensionMeasure> savedMeasures() {
		// The controller receives the saved measures as its first argument; j101 shows that
		// changing a returned measure does not change what the next listing gives.
		run(new GetSuspensionMeasuresTask(context(SuspensionMeasureControllerStub.class), RPL));
		return list("displayMeasures", 0);
	}

	private static AoroWarning warning(String aoroId, String message) {
		final AoroWarning warning = new AoroWarning();
		warning.setAoroId(aoroId);
		warning.setMessage(message);
		return warning;
	}

	private UsageContext aoro() {
		return context(AoroWarningsControllerStub.class);
	}

	/**
	 * The AORO warnings last shown, as "id: message".
	 */
	private List<String> warnings() {
		final List<String> shown = new ArrayList<>();
		// The explicit type argument is needed because list() infers its element type from the
		// caller.
		for (AoroWarning warning : this.<AoroWarning>list("displayWarnings", 0)) {
			shown.add(warning.getAoroId() + ": " + warning.getMessage());
		}
		return shown;
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> list(String method, int argument) {
		// The cast is unchecked, so a wrong T fails only when an element is used, with a
		// ClassCastException.
		return (List<T>) recorder.last(method)[argument];
	}

	private static String aircraftId(Rfpd rpl) {
		return rpl.getKey().getAircraftId();
	}

	// Jobs

	@Test
	void j87_queryListsOrCountsMatchingRpls() throws Exception {
		rpls();
		// "AFR*" matches the first two lines, and the status text reports that count.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Number of Hits: 2", run(new RplQueryTask(context(RplListControllerStub.class), RPL, query("AFR*"), 10, false)));
		assertEquals(2, recorder.last("displayRpls")[0]);
		// Index 1 is AFR456, so the results keep the order of the submission lines.
		assertEquals("AFR456", aircraftId(this.<Rfpd>list("displayRpls", 1).get(1)));
		// Even with a limit of 1, the count-only query reports 2, so the limit does not cap the
		// count.
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, run(new RplQueryTask(context(RplListControllerStub.class), RPL, query("AFR*"), 1, true)));
		assertEquals(2, recorder.last("displayRpls")[0]);
		assertEquals(List.of(), recorder.last("displayRpls")[1]);
	}

	@Test
	void j88_closedRplsLeaveTheQuery() throws Exception {
		// The two AFR RPLs are closed; the later query returning BAW1 first shows that closed RPLs
		// drop out.
		final List<Rfpd> closing = rpls().subList(0, 2);
		run(new CloseRplTask(context(RplListControllerStub.class), RPL, closing));
		// Closing asks exactly one confirmation, which the recorder answers without a No queued.
		assertEquals(List.of("CLOSE Selected RPL(s)?"), recorder.prompts());
		assertEquals(closing, recorder.last("rplsClosed")[0]);
		assertEquals("BAW1", aircraftId(queried(null).get(0)));
	}

	@Test
	void j89_submissionIsCreatedFromRpls() throws Exception {
		run(new CreateSubmissionTask(context(RplListControllerStub.class), RPL, rpls().subList(1, 3)));
		// The new submission text is the selected lines joined by "\n" with no trailing separator.
		assertEquals(LINES[1] + "\n" + LINES[2], ((SubmissionDetail) recorder.last("editNewSubmission")[0]).getSubmissionText());
	}

	@Test
	void j90_originatingSubmissionIsOpened() throws Exception {
		final Rfpd rpl = rpls().get(0);
		run(new GetOriginatingSubmissionTask(context(RplListControllerStub.class), RPL, rpl));
		// The list controller and the association controller get the same submission through
		// differently named methods.
		assertEquals(submission, ((SubmissionDetail) recorder.last("displayOriginatingSubmission")[0]).getSummary().getKey());
		run(new GetRfpdOriginatingSubmissionTask(context(RplAssociationControllerStub.class), RPL, rpl));
		assertEquals(submission, ((SubmissionDetail) recorder.last("displayOriginalSubmission")[0]).getSummary().getKey());
	}

	@Test
	void j91_historyOfRpl() throws Exception {
		run(new GetRplHistoryTask(context(RplHistoryControllerStub.class), RPL, rpls().get(0)));
		// The first history event names the id of the submission created in rpls().
		assertEquals("Created from submission " + submission.getId(), this.<RfpdHistoryInfo>list("displayHistory", 0).get(0).getEvent());
	}

	@Test
	void j92_j93_eventsAndAddresseesGoToTheManager() throws Exception {
		final List<Rfpd> rpls = rpls().subList(1, 3);
		// Events and addressees are shown by this manager controller, not by the list controller
		// the task runs from.
		final RplManagerControllerStub manager = recorder.as(RplManagerControllerStub.class);
		run(new GetRplEventsTask(context(RplListControllerStub.class), RPL, manager, rpls));
		// The second event belongs to the second selected RPL, so the per-RPL results keep the
		// selection order.
		assertEquals(rpls.get(1).getRfpdId(), this.<RfpSystemEvent>list("displayEvents", 0).get(1).getRfpdId());
		run(new GetRplAddressesTask(context(RplListControllerStub.class), RPL, manager, rpls));
		assertEquals(rpls.get(0).getRfpdId(), this.<RfpAddressees>list("displayAddresses", 0).get(0).getRfpdId());
	}

	@Test
	void j94_flightPlanTextOfRpls() throws Exception {
		final RplFormat format = new RplFormat();
		run(new GetRplFlightPlanDataTask(context(RplFlightPlanDataControllerStub.class), RPL, rpls().subList(0, 2), format));
		assertEquals(LINES[0] + "\n" + LINES[1], recorder.last("displayRplText")[0]);
		// The format object reaches the controller unchanged as the second argument.
		assertEquals(format, recorder.last("displayRplText")[1]);
	}

	@Test
	void j95_associationsOfSubmissionLine() throws Exception {
		final Rfpd rpl = rpls().get(2);
		// Line index 2 picks LINES[2], which is BAW1, so association line indexes count from zero
		// when the text has no header.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Number of Hits: 1", run(new GetRplAssociationsTask(context(RplAssociationControllerStub.class), RPL, submission, 2)));
		assertEquals(rpl.getRfpdId(), ((AssociateResult) recorder.last("displayAssociations")[0]).getRfpd().getRfpdId());
		// The second argument, the list of other associations, is empty for a line that produced a
		// single RPL.
		assertEquals(List.of(), recorder.last("displayAssociations")[1]);
	}

	@Test
	void j96_rplListOfSubmission() throws Exception {
		final List<Rfpd> rpls = rpls();
		final SubmissionSummary summary = new SubmissionSummary();
		// A summary carrying only the key is enough for the task to find the RPLs of that
		// submission.
		summary.setKey(submission);
		run(new GetRplListForSubmissionTask<RplListControllerStub>(context(RplListControllerStub.class), RPL, summary, recorder.as(RplManagerControllerStub.class)));
		assertEquals(rpls, recorder.last("launchRplList")[0]);
	}

	@Test
	void j97_j98_statisticsAndTheirFlightPlanText() throws Exception {
		rpls();
		// With an empty query the three RPLs group by departure into LFPG (2) and EGLL (1), so
		// "Number of Hits: 2" counts groups, not RPLs.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Number of Hits: 2", run(new GetRplStatisticsTask(context(RplStatisticsControllerStub.class), RPL, new Rfpd(), 10)));
		final List<RfpdStat> stats = list("displayStats", 0);
		assertEquals("LFPG", stats.get(0).getLabel());
		assertEquals(2, stats.get(0).getCount());
		run(new GetRplStatisticsFlightPlanDataTask(context(RplStatisticsControllerStub.class), RPL, stats, new RplFormat()));
		// The flight plan data arrives as a map keyed by statistic; the LFPG entry is the two AFR
		// lines joined by "\n".
		assertEquals(LINES[0] + "\n" + LINES[1], ((Map<?, ?>) recorder.last("displayFlightPlanData")[0]).get(stats.get(0)));
	}

	@Test
	void j99_emptySuspensionMeasure() {
		run(new CreateSuspensionMeasureTask(context(SuspensionMeasureControllerStub.class), RPL));
		// A created measure has "" rather than null as its aircraft id, and creating it stores
		// nothing.
		assertEquals("", ((SuspensionMeasure) recorder.last("measureCreated")[0]).getKey().getAircraftId());
		assertEquals(List.of(), savedMeasures());
	}

	@Test
	void j100_checkOk() throws Exception {
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Action Completed Successfully", run(new CheckSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("AFR123"), false)));
		// The check result is shown as a prompt, while the status carries the generic success
		// text.
		assertEquals(List.of("Check OK"), recorder.prompts());
	}

	@Test
	void j101_j103_savedMeasureIsListed() throws Exception {
		run(new SaveSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("AFR123"), false));
		assertEquals(List.of(CONFIRM_APPLY), recorder.prompts());
		// saveComplete is called once per save that goes through.
		assertEquals(1, recorder.calls("saveComplete").size());
		// The listed measure is changed and then listed again, to show that the change does not
		// reach the stored measure.
		savedMeasures().get(0).getKey().setAircraftId("BAW1");
		assertEquals("AFR123", savedMeasures().get(0).getKey().getAircraftId());
	}

	@Test
	void j104_suspensionsOfSelectedRpls() throws Exception {
		final List<Rfpd> rpls = rpls();
		// The measure covers both AFR RPLs, so two of the three selected RPLs have a suspension.
		run(new SaveSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("AFR*", "261201", "261215"), false));
		run(new GetRplSuspensionsTask(context(RplListControllerStub.class), RPL, rpls));
		assertEquals(2, this.<SuspensionMeasure>list("displaySuspensions", 0).size());
		// BAW1 alone has none, which gives a success status with this text rather than an error.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Suspension Period List Is Empty!", run(new GetRplSuspensionsTask(context(RplListControllerStub.class), RPL, rpls.subList(2, 3))));
	}

	@Test
	void j105_rplsMatchedByMeasure() throws Exception {
		final List<Rfpd> rpls = rpls();
		// "BAW*" matches only the third RPL.
		run(new GetRplsAffectedBySuspensionTask(context(SuspensionMeasureControllerStub.class), RPL, measure("BAW*")));
		assertEquals(rpls.subList(2, 3), recorder.last("displayRpls")[0]);
		run(new GetRplsForSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("AFR*", "261101", "261115")));
		assertEquals(rpls.subList(0, 2), recorder.last("displayRpls")[0]);
		// A blank from date with until 261025 still matches both AFR RPLs.
		run(new GetRplsForSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("AFR*", "", "261025")));
		assertEquals(rpls.subList(0, 2), recorder.last("displayRpls")[0]);
		// A from date of 270329, later than the 270328 in every line, leaves nothing to match.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Nothing Found!", run(new GetRplsForSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("AFR*", "270329", ""))));
	}

	@Test
	void j102_deletedMeasuresAreGone() throws Exception {
		run(new SaveSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("AFR123"), false));
		run(new SaveSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("BAW1"), false));
		// Measures are listed in save order, so the first one is AFR123.
		final List<SuspensionMeasure> deleting = savedMeasures().subList(0, 1);
		run(new DeleteSuspensionMeasureTask(context(SuspensionMeasureControllerStub.class), RPL, deleting));
		assertEquals(deleting, recorder.last("measuresDeleted")[0]);
		assertEquals("BAW1", savedMeasures().get(0).getKey().getAircraftId());
	}

	@Test
	void j106_j107_createdWarningsAreListedOncePerAoro() {
		run(new CreateAoroWarningsTask(aoro(), RPL, warning("AFR", "Call ops")));
		// A second warning for the same AORO replaces the first rather than adding one, as the
		// single entry below shows.
		run(new CreateAoroWarningsTask(aoro(), RPL, warning("AFR", "Call ops first")));
		run(new GetAoroWarningsTask(aoro(), RPL));
		assertEquals(List.of("AFR: Call ops first"), warnings());
	}

	@Test
	void j108_updatedWarningsShowTheNewMessage() {
		run(new CreateAoroWarningsTask(aoro(), RPL, warning("AFR", "a")));
		run(new CreateAoroWarningsTask(aoro(), RPL, warning("BAW", "b")));
		// The selection names AFR twice, yet each AORO ends up with one entry holding the new
		// message "c".
		run(new UpdateAoroWarningsTask(aoro(), RPL, List.of(warning("AFR", "a"), warning("AFR", "a"), warning("BAW", "b")), "c"));
		assertEquals(List.of("Do You Really Want To Modify Selection?"), recorder.prompts());
		assertEquals(List.of("AFR: c", "BAW: c"), warnings());
	}

	@Test
	void j109_deletedWarningsAreGoneOncePerAoro() {
		run(new CreateAoroWarningsTask(aoro(), RPL, warning("AFR", "a")));
		run(new CreateAoroWarningsTask(aoro(), RPL, warning("BAW", "b")));
		// Deleting a duplicated selection still removes AFR once and leaves BAW untouched.
		run(new DeleteAoroWarningsTask(aoro(), RPL, List.of(warning("AFR", "a"), warning("AFR", "a"))));
		assertEquals(List.of(DELETE_AORO), recorder.prompts());
		assertEquals(List.of("BAW: b"), warnings());
	}

	// Rules

	@Test
	void closeAnsweredNoClosesNothing() throws Exception {
		final List<Rfpd> rpls = rpls();
		// A No answer to the close question cancels the task before anything is closed.
		recorder.answer(PromptChoices.NO);
		assertStatus(TaskStatus.CANCELLED, null, run(new CloseRplTask(context(RplListControllerStub.class), RPL, rpls)));
		assertEquals(3, queried(null).size());
		assertTrue(recorder.calls("rplsClosed").isEmpty());
	}

	@Test
	void statisticsTextOfAnotherLengthIsAnError() throws Exception {
		rpls();
		run(new GetRplStatisticsTask(context(RplStatisticsControllerStub.class), RPL, new Rfpd(), 10));
		final List<RfpdStat> stats = list("displayStats", 0);
		// Closing BAW1 after the statistics were taken leaves the EGLL statistic with no text, so
		// one text comes back for the two statistics, which the task reports as an error.
		run(new CloseRplTask(context(RplListControllerStub.class), RPL, queried("BAW1")));
		assertStatus(TaskStatus.FINISHED_ERROR, "Error: 1 Flight Plan Data returned when query contained 2",
				run(new GetRplStatisticsFlightPlanDataTask(context(RplStatisticsControllerStub.class), RPL, stats, new RplFormat())));
	}

	@Test
	void failedCheckGivesTheServerReasonAsStatus() throws Exception {
		// A rejected check still finishes with success; the server's reason becomes the status
		// text and no prompt is shown.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "From date 270101 is after until date 261231", run(new CheckSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("AFR123", "270101", "261231"), false)));
		assertEquals(List.of(), recorder.prompts());
	}

	@Test
	void saveOfMeasureForAllRplsAsksTwiceAndNoCancels() throws Exception {
		// "**" counts as all RPLs, so the first question is asked and No stops there.
		recorder.answer(PromptChoices.NO);
		assertStatus(TaskStatus.CANCELLED, null, run(new SaveSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("**"), false)));
		// A null aircraft id also counts as all RPLs; OK passes the first question and No refuses
		// the apply confirmation, giving the three prompts checked below.
		recorder.answer(PromptChoices.OK, PromptChoices.NO);
		assertStatus(TaskStatus.CANCELLED, null, run(new SaveSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure(null), false)));
		final String all = "All RPLs Will Be Affected, Are You Sure?";
		assertEquals(List.of(all, all, CONFIRM_APPLY), recorder.prompts());
		assertEquals(List.of(), savedMeasures());
	}

	@Test
	void deleteMeasureAnsweredNoKeepsIt() throws Exception {
		run(new SaveSuspensionTask(context(SuspensionMeasureEditionControllerStub.class), RPL, measure("AFR123"), false));
		recorder.answer(PromptChoices.NO);
		// The delete confirmation answered No keeps the saved measure.
		assertStatus(TaskStatus.CANCELLED, null, run(new DeleteSuspensionMeasureTask(context(SuspensionMeasureControllerStub.class), RPL, savedMeasures())));
		assertEquals(1, savedMeasures().size());
	}

	@Test
	void aoroUpdateAndDeleteAnsweredNoChangeNothing() {
		run(new CreateAoroWarningsTask(aoro(), RPL, warning("AFR", "a")));
		// Answers are used in order: the first No goes to the update, the second to the delete.
		recorder.answer(PromptChoices.NO, PromptChoices.NO);
		// An empty selection makes the update ask about an individual warning rather than a
		// selection.
		assertStatus(TaskStatus.CANCELLED, null, run(new UpdateAoroWarningsTask(aoro(), RPL, List.of(), "c")));
		assertStatus(TaskStatus.CANCELLED, null, run(new DeleteAoroWarningsTask(aoro(), RPL, List.of(warning("AFR", "a")))));
		assertEquals(List.of("Do You Really Want To Modify Individual?", DELETE_AORO), recorder.prompts());
		run(new GetAoroWarningsTask(aoro(), RPL));
		assertEquals(List.of("AFR: a"), warnings());
	}
}
