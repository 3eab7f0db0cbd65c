package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import selveria.cfmu.chmi.controller.flight.rpl.BulkOutputControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.EnvChangeControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.QueryFtpTransferControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.ReprocessorControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.ReprocessorLogControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplManagerControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.SimpleMessageTypeEnum;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.rpl.*;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.rpl.*;
import selveria.cfmu.cua.standin.BulkStandIn;
import selveria.cfmu.cua.standin.ReprocessingStandIn;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selveria.cfmu.chmi.model.flight.RPLServer.RPL;

/**
 * Bulk output, environment changes and the reprocessor: J110-J130.
 */
class BulkAndReprocessingTaskTest extends TaskTest {

	/**
	 * One day in milliseconds, 86,400,000. It is long, so products such as 30 * DAY
	 * (2,592,000,000, above the int maximum) are computed in long arithmetic and do not overflow.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	private BulkStandIn bulk() {
		return server.rpl.bulk;
	}

	private ReprocessingStandIn reprocessor() {
		return server.rpl.reprocessing;
	}

	private UsageContext bulkContext() {
		return context(BulkOutputControllerStub.class);
	}

	private UsageContext envContext() {
		return context(EnvChangeControllerStub.class);
	}

	/**
	 * Returns argument `index` of the most recent recorded call to `method`.
	 */
	private Object arg(String method, int index) {
		return recorder.last(method)[index];
	}

	private static BulkProcessorState state(BulkProcessorStatus status) {
		final BulkProcessorState state = new BulkProcessorState();
		state.setBulkProcessorStatus(status);
		return state;
	}

	private static BulkRO ro(String name, boolean valid) {
		final BulkRO ro = new BulkRO();
		ro.setROName(name);
		ro.setIsValid(valid);
		return ro;
	}

	/**
	 * An executed run with a valid RO "AFR" and an invalid RO "BAW".
	 */
	private BulkExecutedRun executedRun(int id) {
		final BulkExecutedRun run = new BulkExecutedRun();
		run.setRunId(id);
		run.setExecutionPeriod("2024-03-0" + id);
		// Each call appends to `executedRuns` while `runRos` is keyed by id. Calling twice with
		// the same id leaves two runs in the list but keeps only the last RO array for that id.
		// `generate` registers run 1 again on every call.
		bulk().executedRuns.add(run);
		bulk().runRos.put(id, new BulkRO[] { ro("AFR", true), ro("BAW", false) });
		return run;
	}

	private static BulkGenerationParameters params(String fileName, Integer sequence) {
		final BulkGenerationParameters params = new BulkGenerationParameters();
		params.setOutputFileName(fileName);
		// A null sequence leaves the sequence number unset, which the validation cases use to mean
		// "no sequence number given".
		if (sequence != null) {
			params.setSequenceNumber(sequence);
		}
		return params;
	}

	private GenerateBulkTask generate(boolean all, BulkGenerationParameters params, BulkRO... ros) {
		// The selected ROs go in as an immutable list, and the run is always a freshly registered
		// run 1 whose ROs are AFR and BAW.
		return run(new GenerateBulkTask(bulkContext(), RPL, all, executedRun(1), params, List.of(ros)));
	}

	private static EnvironmentChange change(long fromDate, String oldName) {
		final EnvironmentChange change = new EnvironmentChange();
		change.setFromDate(new DateTime(fromDate));
		change.setOldName(oldName);
		// The new name is the old one plus "X", so change(DAY, "EGLL") is renamed to "EGLLX". Two
		// changes built from the same arguments are expected to compare equal in the j121 test.
		change.setNewName(oldName + "X");
		return change;
	}

	private ValidateEnvChangeTask save(EnvironmentChange change) {
		return run(new ValidateEnvChangeTask(envContext(), RPL, change));
	}

	private List<?> listed(String method) {
		return (List<?>) arg(method, 0);
	}

	@Test
	void j110_pollerReportsOnceAndEndsWhenCancelled() throws Exception {
		bulk().processorState = state(BulkProcessorStatus.IDLE);
		final BulkOuptutPollingTask task = new BulkOuptutPollingTask(bulkContext(), RPL, 5);
		final Thread thread = new Thread(task);
		thread.start();
		// The first `setExecutedRuns` shows that one poll has finished. The 100 ms pause gives the
		// poller time for more polls, and the state must still have been reported only once while
		// it stays IDLE.
		recorder.await("setExecutedRuns", 1);
		Thread.sleep(100);
		assertEquals(1, recorder.calls("setBulkProcessorState").size());
		// Switching to RUNNING must produce a new state report by the next poll, which the final
		// assertion reads back.
		bulk().processorState = state(BulkProcessorStatus.RUNNING);
		recorder.await("setExecutedRuns", 2);
		task.cancel();
		// The join is bounded so that a poller ignoring `cancel` fails the test instead of hanging
		// it.
		thread.join(5000);
		assertEquals(TaskStatus.CANCELLED, task.getStatus());
		assertEquals(BulkProcessorStatus.RUNNING, ((BulkProcessorState) arg("setBulkProcessorState", 0)).getBulkProcessorStatus());
	}

	@Test
	void j111_j112_j113_scheduledRunsAddedAndDeletedChangeTheQuery() {
		// An empty query still ends in success, with "No Data Returned!" as its message.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "No Data Returned!", run(new QueryBulkScheduledRunTask(bulkContext(), RPL)));
		final BulkScheduledRun run = new BulkScheduledRun();
		run.setOperator(USER);
		run.setActivationTime(new DateTime(DAY));
		run(new AddBulkScheduledRunTask(bulkContext(), RPL, run));
		assertEquals(List.of(run), listed("setScheduledRuns"));
		run.setOperator("OPS2");
		run(new QueryBulkScheduledRunTask(bulkContext(), RPL));
		final BulkScheduledRun shown = (BulkScheduledRun) listed("setScheduledRuns").get(0);
		assertEquals(USER, shown.getOperator());
		shown.setOperator("OPS3");
		// Restores the operator, so the run handed to delete carries the same values as the stored
		// one.
		run.setOperator(USER);
		assertStatus(TaskStatus.FINISHED_SUCCESS, "No Data Returned!", run(new DeleteBulkScheduledRunTask(bulkContext(), RPL, List.of(run))));
		assertEquals(List.of(), listed("setScheduledRuns"));
	}

	@Test
	void j114_j115_j116_executedRunsQueriedSplitIntoRosAndDeleted() {
		final BulkExecutedRun first = executedRun(1);
		executedRun(2);
		run(new QueryBulkExecutedRunsTask(bulkContext(), RPL));
		assertEquals(2, listed("setExecutedRuns").size());
		run(new QueryBulkRoTask(bulkContext(), RPL, first));
		assertEquals("AFR", ((BulkRO) listed("setROs").get(0)).getROName());
		// `setROs` receives the valid ROs as argument 0 and the invalid ones as argument 1, which
		// gives AFR and BAW for the seeded run.
		assertEquals("BAW", ((BulkRO) ((List<?>) arg("setROs", 1)).get(0)).getROName());
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Executed Run Successfully Deleted", run(new DeleteBulkExecutedRunsTask(bulkContext(), RPL, List.of(first))));
		assertEquals(2, ((BulkExecutedRun) listed("setExecutedRuns").get(0)).getRunId());
		assertStatus(TaskStatus.FINISHED_ERROR, "Server Error: Unknown executed run 1", run(new QueryBulkRoTask(bulkContext(), RPL, first)));
	}

	@Test
	void j117_generatesOutputOfSelectedRosIntoAFile() {
		// The file name " out.txt " is reported as "out.txt", so surrounding spaces are trimmed.
		// KLM is not an RO of run 1, yet the task still succeeds and shows both results, because
		// AFR succeeded.
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, generate(false, params(" out.txt ", null), ro("AFR", true), ro("KLM", true)));
		final List<?> results = listed("setBulkGenerationResults");
		assertEquals("Output of AFR generated into out.txt", ((BulkGenerationResult) results.get(0)).getMessage());
		assertEquals(2, results.size());
	}

	@Test
	void generateBulkChecksItsParametersBeforeAnyServerCall() {
		// With all ROs selected, a sequence number is required and the file name must be empty; ""
		// does not count as a file name. With selected ROs only, exactly one of the two must be
		// given, so neither and both fail alike.
		final Object[][] cases = {
				{ true, params("", null), "Sequence number must contain a value!" },
				{ true, params("out.txt", 3), "File name must be empty!" },
				{ false, params(null, null), "File name OR sequence number must contain a value!" },
				{ false, params("out.txt", 3), "File name OR sequence number must contain a value!" } };
		for (Object[] c : cases) {
			assertStatus(TaskStatus.CANCELLED, null, generate((Boolean) c[0], (BulkGenerationParameters) c[1]));
			assertEquals(c[2], recorder.prompts().get(recorder.prompts().size() - 1));
		}
		// No case reached the server, so no results were ever shown.
		assertTrue(recorder.calls("setBulkGenerationResults").isEmpty());
	}

	@Test
	void generateBulkWithEveryResultFailedEndsWithTheJoinedMessages() {
		// When every result fails, the task ends in error with the messages joined by newlines,
		// and no result list is displayed.
		assertStatus(TaskStatus.FINISHED_ERROR, "KLM is not an RO of run 1\nDLH is not an RO of run 1",
				generate(false, params(null, 4), ro("KLM", true), ro("DLH", true)));
		assertTrue(recorder.calls("setBulkGenerationResults").isEmpty());
	}

	@Test
	void j118_bulkHistoryGoesToTheManager() {
		server.rpl.logging.bulkHistories.put("AFR", "Generated 2024-03-01");
		run(new GetBulkHistoryTask(bulkContext(), RPL, ro("AFR", true), recorder.as(RplManagerControllerStub.class)));
		// The history goes to the manager controller as a title, the text and the BULK_HISTORY
		// type.
		assertEquals(List.of("RPL - RO Bulk History - AFR", "Generated 2024-03-01", SimpleMessageTypeEnum.BULK_HISTORY), List.of(recorder.last("displayMessage")));
		assertStatus(TaskStatus.FINISHED_ERROR, "Server Error: Unknown RO KLM", run(new GetBulkHistoryTask(bulkContext(), RPL, ro("KLM", true), recorder.as(RplManagerControllerStub.class))));
	}

	@Test
	void j121_j119_j120_validatedChangeIsSavedAndListedInItsSet() {
		final EnvironmentChange change = change(DAY, "EGLL");
		save(change);
		// The save question comes only after validation; the recorder's default answer lets the
		// save go ahead.
		assertEquals("Change has been VALIDATED, do you want to SAVE it?", recorder.prompts().get(0));
		assertSame(change, arg("changeSaved", 0));
		run(new GetEnvChangeSetsTask(envContext(), RPL));
		final EnvironmentChangeSet set = (EnvironmentChangeSet) listed("displayChangeSets").get(0);
		// The set's from date equals the change's from date, DAY.
		assertEquals(DAY, set.getFromDate().getTime());
		run(new GetEnvChangesInSetTask(envContext(), RPL, set));
		assertEquals(List.of(change), listed("displayChanges"));
		((EnvironmentChange) listed("displayChanges").get(0)).setNewName("LFPG");
		change.setNewName("EGLLY");
		run(new GetEnvChangesInSetTask(envContext(), RPL, set));
		assertEquals(List.of(change(DAY, "EGLL")), listed("displayChanges"));
	}

	@Test
	void validateEnvChangeAnsweredNoSavesNothing() {
		// Answering NO to the save question cancels the task before anything is stored.
		recorder.answer(PromptChoices.NO);
		assertStatus(TaskStatus.CANCELLED, null, save(change(DAY, "EGLL")));
		assertTrue(recorder.calls("changeSaved").isEmpty());
		assertStatus(TaskStatus.FINISHED_SUCCESS, "No Data Returned!", run(new GetEnvChangeSetsTask(envContext(), RPL)));
	}

	@Test
	void j122_j123_changesAndSetsDeleted() {
		final EnvironmentChange first = change(DAY, "EGLL");
		save(first);
		// Both changes share the from date DAY, so they land in one set.
		save(change(DAY, "LFPG"));
		run(new DeleteEnvChangeTask(envContext(), RPL, List.of(first)));
		assertEquals(List.of(first), listed("changesDeleted"));
		final EnvironmentChangeSet set = new EnvironmentChangeSet();
		// A set built here with only the from date is enough to find the remaining change and to
		// delete the set.
		set.setFromDate(new DateTime(DAY));
		run(new GetEnvChangesInSetTask(envContext(), RPL, set));
		assertEquals("LFPG", ((EnvironmentChange) listed("displayChanges").get(0)).getOldName());
		run(new DeleteEnvChangeSetTask(envContext(), RPL, List.of(set)));
		assertEquals(List.of(set), listed("changeSetsDeleted"));
		assertStatus(TaskStatus.FINISHED_SUCCESS, "No Data Returned!", run(new GetEnvChangesInSetTask(envContext(), RPL, set)));
	}

	@Test
	void j124_nextAiracDateGivenToTheController() {
		reprocessor().nextAiracDate = new DateTime(30 * DAY);
		run(new GetNextAiracDateTask(envContext(), RPL));
		assertEquals(new DateTime(30 * DAY), arg("setNextAiracDate", 0));
	}

	private StartReprocessingTask startReprocessing(DateTime frozen) {
		return run(new StartReprocessingTask(context(ReprocessorControllerStub.class), RPL, frozen));
	}

	@Test
	void j125_reprocessingStartsAtTheChosenAiracDate() {
		reprocessor().newEnvLoaded = true;
		final DateTime airac = new DateTime(System.currentTimeMillis() + 30 * DAY);
		reprocessor().nextAiracDate = airac;
		recorder.returns("selectReprocessorDate", airac);
		// The frozen date is 10 * DAY + 3,600,000 ms. The first offered list must start at 11 *
		// DAY, the next whole day, with 7 entries. The second list must start at 18 * DAY, a week
		// later, with 15 entries.
		startReprocessing(new DateTime(10 * DAY + 3600000));
		final Object[] offered = recorder.last("selectReprocessorDate");
		assertEquals(List.of(airac, new DateTime(11 * DAY), new DateTime(18 * DAY), 7, 15),
				List.of(offered[0], ((List<?>) offered[1]).get(0), ((List<?>) offered[2]).get(0), ((List<?>) offered[1]).size(), ((List<?>) offered[2]).size()));
		// Picking the offered AIRAC date, 30 days ahead, raises only the selection prompt. No
		// further-than-a-week confirmation follows, unlike the 8-day pick in the next test.
		assertEquals(1, recorder.prompts().size());
		assertEquals(List.of("Please Select Reprocessing Date", "Start Reprocessing For Current Environment Requested."), recorder.messages());
		assertEquals(airac, reprocessor().reprocessingStartDate);
		recorder.last("reprocessingStarted");
	}

	@Test
	void startReprocessingCancelsOnNoChoiceOrADeclinedConfirmation() {
		// With no AIRAC date seeded, null is offered. With no date chosen, the task cancels.
		assertStatus(TaskStatus.CANCELLED, "Reprocessing Cancelled.", startReprocessing(null));
		assertEquals(null, recorder.last("selectReprocessorDate")[0]);
		recorder.returns("selectReprocessorDate", new DateTime(System.currentTimeMillis() + 8 * DAY));
		// OK takes the 8-day choice and NO then declines the week confirmation, whose text is
		// argument 3 of `notifyMessage`.
		recorder.answer(PromptChoices.OK, PromptChoices.NO);
		assertStatus(TaskStatus.CANCELLED, "Reprocessing Cancelled.", startReprocessing(null));
		assertEquals("Please Confirm Selection Which Extends Further Than A Week", recorder.calls("notifyMessage").get(0)[3]);
		recorder.answer(PromptChoices.NO);
		assertStatus(TaskStatus.CANCELLED, "Reprocessing Cancelled.", startReprocessing(null));
		assertEquals(3, recorder.prompts().size());
		// None of the three cancelled runs may set a start date.
		assertEquals(null, reprocessor().reprocessingStartDate);
	}

	@Test
	void j126_j127_progressAndCountersShowTheReprocessorState() {
		final ReprocessorFeedBack feedback = new ReprocessorFeedBack();
		// The FINISH feedback lets the poller end by itself with success, so it runs in line
		// without a thread or `cancel`.
		feedback.setStatus(ReprocessorStatus.FINISH);
		reprocessor().processingResults = new ReprocessInfo();
		reprocessor().processingResults.setFeedbacks(new ReprocessorFeedBack[] { feedback });
		reprocessor().counters = new ReprocessingCounters();
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, run(new ReprocessorPollingTask(context(ReprocessorControllerStub.class), RPL, 1)));
		assertSame(reprocessor().processingResults, arg("showProgress", 0));
		run(new GetReprocessingCountersTask(context(ReprocessorControllerStub.class), RPL));
		assertSame(reprocessor().counters, arg("showCounters", 0));
	}

	@Test
	void j128_j129_logsAndTheirDetails() {
		final RplLogSummary summary = new RplLogSummary();
		final RplLogDetail detail = new RplLogDetail();
		// Two summaries are seeded but only the first has a detail; the hit count reports both.
		reprocessor().logSummaries.addAll(List.of(summary, new RplLogSummary()));
		reprocessor().logDetails.put(summary, detail);
		final UsageContext logs = context(ReprocessorLogControllerStub.class);
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Number of Hits: 2", run(new GetReprocessorLogsTask(logs, RPL, new RplLogSummary(), 10)));
		run(new GetReprocessorLogDetailsTask(logs, RPL, List.of(summary)));
		assertEquals(List.of(detail), listed("displayLogDetails"));
	}

	@Test
	void logJobsWithNoDataSayNoDataReturned() {
		final UsageContext logs = context(ReprocessorLogControllerStub.class);
		assertStatus(TaskStatus.FINISHED_SUCCESS, "No Data Returned!", run(new GetReprocessorLogsTask(logs, RPL, new RplLogSummary(), 10)));
		assertStatus(TaskStatus.FINISHED_SUCCESS, "No Data Returned!", run(new GetReprocessorLogDetailsTask(logs, RPL, List.of(new RplLogSummary()))));
		// Even with no details found, the controller is handed an empty list.
		assertEquals(List.of(), listed("displayLogDetails"));
	}

	@Test
	void j130_reportFileNamesListed() {
		reprocessor().reportFileNames = new String[] { "reprocessing.rep" };
		run(new MakeReprocessorReportTask(context(QueryFtpTransferControllerStub.class), RPL));
		assertEquals(List.of("reprocessing.rep"), listed("displayFileList"));
	}
}
