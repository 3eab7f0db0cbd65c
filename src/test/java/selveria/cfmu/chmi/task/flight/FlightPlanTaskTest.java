package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import selveria.cfmu.chmi.controller.FPLApplicationControllerStub;
import selveria.cfmu.chmi.controller.flight.MessageSenderControllerStub;
import selveria.cfmu.chmi.controller.flight.SimpleMessageControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.SimpleMessageTypeEnum;
import selveria.cfmu.chmi.controller.flight.fpl.FlightAo4dProfileControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditionControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditorControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanGroupEditorControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanHistoryControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanQueryControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.MessageFormat;
import selveria.cfmu.chmi.domain.flight.shared.MessageModel;
import selveria.cfmu.chmi.domain.flight.shared.MessageModel.MessageType;
import selveria.cfmu.chmi.domain.flight.shared.ValidatedAddress;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FlightPlanValidationParameters;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.fpl.*;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.ifps.*;
import selveria.cfmu.cua.domain.flight.shared.DefaultAircraftTypeChoice;
import selveria.cfmu.cua.standin.FplServerStandIn.StoredFpl;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static selveria.cfmu.chmi.model.flight.FPServer.IFPS;

/**
 * Flight plan query, view, statistics, counter, edit, check, reject, refer, delete, copy and transmit: J19-J27, J29-J43.
 */
class FlightPlanTaskTest extends TaskTest {

	/**
	 * The route part, "N0450F350 DVR UL9 KONAN", is what the route field test expects. Tests
	 * derive variants by replacing pieces: ABC123 for the aircraft id, F350 for F370, the FPL
	 * prefix for APL, or by removing the route.
	 */
	private static final String TEXT = "(FPL-ABC123-IS -B738/M-S/C -EGLL1200 -N0450F350 DVR UL9 KONAN -LFPG0100)";

	/**
	 * Stores a flight plan of the aircraft: an EFPM of group G+efpmId when efpmId is set, else an FPD.
	 */
	private StoredFpl fpl(String efpmId, String ifplId, String aircId) {
		final MessageKeys keys = new MessageKeys();
		keys.setAircId(aircId);
		keys.setAdep("EGLL");
		keys.setAdes("LFPG");
		keys.setEobt("1200");
		final GroupOfMessagesKey group = new GroupOfMessagesKey();
		// An FPD gets an empty group id, while EFPM "E1" gets group "GE1".
		group.setGroupId(efpmId == null ? "" : "G" + efpmId);
		final MessageSummary summary = new MessageSummary();
		summary.setEfpmId(efpmId);
		summary.setIFplId(ifplId);
		summary.setKeys(keys);
		summary.setGroupKey(group);
		final MessageDetail detail = new MessageDetail();
		detail.setMessageSummary(summary);
		detail.setText(TEXT.replace("ABC123", aircId));
		final StoredFpl fpl = new StoredFpl(detail);
		// Tests rely on this order when they read `storedFpls.get(0)` or `get(1)`.
		server.ifps.storedFpls.add(fpl);
		return fpl;
	}

	private static MessageSummary sum(StoredFpl fpl) {
		// Tasks get a `copy()` of the stored summary rather than the stored object itself.
		return fpl.detail.getMessageSummary().copy();
	}

	private static FplIdentifier id(String id) {
		final FplIdentifier fplId = new FplIdentifier();
		fplId.setId(id);
		return fplId;
	}

	private FlightPlanEditionControllerStub manager() {
		return recorder.as(FlightPlanEditionControllerStub.class);
	}

	private CheckFlightPlanTask check(StoredFpl fpl, String text, boolean apply) {
		// Only the text of a copied detail changes. The keys and summary remain the stored plan's,
		// and `apply` chooses between check only and check and apply.
		final MessageDetail detail = fpl.detail.copy();
		detail.setText(text);
		return run(new CheckFlightPlanTask(context(FlightPlanEditorControllerStub.class), manager(), IFPS,
				new FlightPlanValidationParameters(detail, sum(fpl), "E1", false, apply, true, false, false)));
	}

	private static ValidatedAddress address(String address) {
		final MessageOriginator originator = new MessageOriginator();
		originator.setAddress(address);
		final FpdMessageOriginator fpdOriginator = new FpdMessageOriginator();
		fpdOriginator.setMessageOriginator(originator);
		return new ValidatedAddress(fpdOriginator);
	}

	// Query and view

	@Test
	void j19_queryByIdDisplaysTheFlightPlan() {
		fpl(null, "F1", "ABC123");
		run(new FlightPlanQueryByIdTask(context(FlightPlanQueryControllerStub.class), IFPS, "F1"));
		// The first message of the displayed list must carry the queried IFPL id.
		assertEquals("F1", ((MessageList) recorder.last("displayQueryResults")[0]).getMessages()[0].getIFplId());
	}

	@Test
	void queryByUnknownIdEndsInErrorAndDisplaysNothing() {
		assertStatus(TaskStatus.FINISHED_ERROR, "Server Error: Unknown flight plan F9", run(new FlightPlanQueryByIdTask(context(FlightPlanQueryControllerStub.class), IFPS, "F9")));
		assertTrue(recorder.calls("displayQueryResults").isEmpty());
	}

	@Test
	void j20_queryByCriteriaCountsWhatMatches() {
		fpl(null, "F1", "ABC123");
		fpl(null, "F2", "XYZ789");
		final FplQueryCriteria criteria = new FplQueryCriteria();
		criteria.setAircId("XYZ789");
		// The criteria match only XYZ789, so the count in the status message is 1.
		assertStatus(TaskStatus.FINISHED_SUCCESS, "1 FPL(s) Successfully Retrieved.", run(new FlightPlanQueryByCriteriaTask(context(FlightPlanQueryControllerStub.class), IFPS, criteria)));
		assertEquals("F2", ((GetByCriteriaReply) recorder.last("displayQueryByCriteriaResults")[0]).getList().getMessages()[0].getIFplId());
	}

	@Test
	void j21_j22_textsAndCompleteFplsShowOneTextPerSummaryTitledFromItsKeys() {
		final List<MessageSummary> summaries = List.of(sum(fpl(null, "F1", "ABC123")), sum(fpl("E2", null, "XYZ789")));
		run(new GetMessageTextsTask<>(context(SimpleMessageControllerStub.class), IFPS, summaries));
		run(new GetCompleteFplsTask<>(context(SimpleMessageControllerStub.class), IFPS, summaries));
		final List<Object[]> shown = recorder.calls("displayMessage");
		// Two summaries, each displayed by two tasks, give four displays. Index 1 is the second
		// text of the first task, and index 2 is the first plan of the second. Titles join
		// aircraft id, departure, destination and EOBT with dashes.
		assertEquals(4, shown.size());
		assertArrayEquals(new Object[] { "View Message XYZ789-EGLL-LFPG-1200", TEXT.replace("ABC123", "XYZ789"), SimpleMessageTypeEnum.MESSAGE_TEXT }, shown.get(1));
		assertArrayEquals(new Object[] { "Complete Flight Plan ABC123-EGLL-LFPG-1200", TEXT, SimpleMessageTypeEnum.COMPLETE_FPL }, shown.get(2));
	}

	@Test
	void j23_j24_historyAndOriginalMessageOfAnAppliedFlightPlan() {
		final StoredFpl fpl = fpl(null, "F1", "ABC123");
		fpl.history = new FplHistory();
		run(new GetFPHistoryTask(context(FlightPlanHistoryControllerStub.class), IFPS, sum(fpl)));
		assertSame(fpl.history, recorder.last("displayFPHistory")[0]);
		final String filed = TEXT.replace("F350", "F370");
		// Applying the EFPM E2 with an F370 text stores it with an IFPL id. That id is then used
		// to fetch the filed text into the caller's `detail`.
		check(fpl("E2", null, "XYZ789"), filed, true);
		final MessageDetail detail = new MessageDetail();
		run(new GetOriginalFplMessageTask(context(FlightPlanHistoryControllerStub.class), IFPS, id(server.ifps.storedFpls.get(1).detail.getMessageSummary().getIFplId()), detail));
		assertEquals(filed, detail.getText());
	}

	@Test
	void j25_j26_ignoredErrorsAndAo4dProfile() {
		final StoredFpl fpl = fpl("E1", null, "ABC123");
		fpl.ignoredErrors = new String[] { "ROUTE130", "EET110" };
		fpl.ao4dProfile = "EGLL 1200 F350 LFPG 0100";
		run(new GetIgnoredErrorsTask<>(context(SimpleMessageControllerStub.class), IFPS, "E1"));
		// The ignored errors are shown joined by a newline under a title naming the EFPM.
		assertArrayEquals(new Object[] { "Ignored Errors for E1", "ROUTE130\nEET110", SimpleMessageTypeEnum.IGNORED_ERRORS }, recorder.last("displayMessage"));
		run(new GetAo4dProfileTask(context(FlightAo4dProfileControllerStub.class), id("E1"), "GE1", IFPS));
		assertEquals("EGLL 1200 F350 LFPG 0100", recorder.last("displayAo4dProfile")[0]);
	}

	@Test
	void j27_statisticsGiveThePeriodAndTheFlightPlansHeld() {
		fpl("E1", null, "ABC123");
		// Check and apply turns E2 into a flight plan, leaving E1 as the only EFPM: hence 1 FPL
		// and 1 EFPM. The period runs from 0 to 86,400,000 ms and is shown in UTC.
		check(fpl("E2", null, "XYZ789"), TEXT, true);
		run(new GetFplStatisticsTask(context(SimpleMessageControllerStub.class), IFPS, new PeriodFormat(), new DateTime(0), new DateTime(86400000)));
		assertArrayEquals(new Object[] { "", "From 1970-01-01T00:00:00Z to 1970-01-02T00:00:00Z: 1 FPL, 1 EFPM", SimpleMessageTypeEnum.TEXT }, recorder.last("displayMessage"));
	}

	@Test
	void j29_invalidCounterPushesTheNumberOfInvalidEfpmsUntilCancelled() throws Exception {
		fpl("E1", null, "ABC123");
		fpl("E2", null, "XYZ789");
		// Of three EFPMs one is applied, so the counter pushes "2" as a string along with the
		// application context.
		check(fpl("E3", null, "DEF456"), TEXT, true);
		final UsageContext app = context(FPLApplicationControllerStub.class);
		// The 60,000 ms interval means no second push comes before `cancel`, so exactly one
		// `setInvalidCount` call is expected.
		final InvalidFPCounterTask task = new InvalidFPCounterTask(app, IFPS, 60000);
		final Thread thread = new Thread(task);
		thread.start();
		recorder.await("setInvalidCount", 1);
		assertArrayEquals(new Object[] { app, "2" }, recorder.last("setInvalidCount"));
		task.cancel();
		thread.join(5000);
		assertStatus(TaskStatus.CANCELLED, null, task);
		assertEquals(1, recorder.calls("setInvalidCount").size());
	}

	// Edit

	@Test
	void j30_editExistingOpensTheEditorOnTheServersDetail() {
		final StoredFpl fpl = fpl("E1", null, "ABC123");
		run(new GetAndEditFPTask(context(FlightPlanGroupEditorControllerStub.class), recorder.as(FPLApplicationControllerStub.class), "R1", sum(fpl), true, false, IFPS, false));
		assertArrayEquals(new Object[] { "R1", "Flight Plan Successfully EDITED" }, recorder.last("inform"));
		// The editor opens on the server's detail, so it shows the stored text.
		assertEquals(TEXT, ((MessageDetail) recorder.last("launchFlightPlanEditor")[1]).getText());
	}

	@Test
	void j31_j33_invalidGroupIsEditedThenEnded() {
		final StoredFpl fpl = fpl("E1", null, "ABC123");
		run(new GetAndEditInvalidGroupTask(context(FlightPlanEditionControllerStub.class), "R1", sum(fpl), false, IFPS, false));
		final Object[] launched = recorder.last("launchFlightPlanGroupEditor");
		assertEquals("E1", ((GroupOfRelatedMessages) launched[1]).getMessages()[0].getMessageSummary().getEfpmId());
		final GroupOfMessagesKey key = ((GroupOfRelatedMessages) launched[1]).getGroupKey();
		// The flags given to `EndGroupEditTask` reach `groupEditionEnded` in the same order.
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, run(new EndGroupEditTask(context(FlightPlanGroupEditorControllerStub.class), List.of("E1"), key, true, false, false, IFPS)));
		assertArrayEquals(new Object[] { List.of("E1"), true, false, false }, recorder.last("groupEditionEnded"));
	}

	@Test
	void endGroupEditTellsTheControllerEvenWhenTheServerRefuses() {
		final GroupOfMessagesKey key = sum(fpl("E1", null, "ABC123")).getGroupKey();
		// No group edit was started, so the server refuses. The controller is still told the edit
		// ended, with the flags passed in.
		assertStatus(TaskStatus.FINISHED_ERROR, "Server Error: Group GE1 is not being edited", run(new EndGroupEditTask(context(FlightPlanGroupEditorControllerStub.class), List.of("E1"), key, false, true, false, IFPS)));
		assertArrayEquals(new Object[] { List.of("E1"), false, true, false }, recorder.last("groupEditionEnded"));
	}

	@Test
	void j32_nextInvalidIsEditedAndNoneLeftClearsTheFlag() {
		fpl("E1", null, "ABC123");
		final FPLApplicationControllerStub app = recorder.as(FPLApplicationControllerStub.class);
		run(new EditNextInvalidTask(context(FlightPlanEditionControllerStub.class), app, IFPS, false));
		assertEquals("GE1", ((GroupOfRelatedMessages) recorder.last("launchFlightPlanGroupEditor")[1]).getGroupKey().getGroupId());
		assertEquals(true, recorder.last("setDoingNextInvalid")[1]);
		// The second call finds nothing more to edit: no new editor opens and the flag is cleared.
		run(new EditNextInvalidTask(context(FlightPlanEditionControllerStub.class), app, IFPS, false));
		assertEquals(1, recorder.calls("launchFlightPlanGroupEditor").size());
		assertEquals(false, recorder.last("setDoingNextInvalid")[1]);
	}

	@Test
	void j34_copyHasBlankIdsAndANewEmptyGroup() {
		run(new CreateFplByCopyTask(context(FlightPlanEditionControllerStub.class), "R1", IFPS, sum(fpl("E1", "F1", "ABC123")), false));
		final MessageDetail copy = (MessageDetail) recorder.last("newFPCreatedByCopy")[1];
		assertEquals(TEXT, copy.getText());
		// Concatenation gives "" only if all three values are empty strings; a null would add
		// "null". The stored original keeps group GE1.
		assertEquals("", copy.getMessageSummary().getEfpmId() + copy.getMessageSummary().getIFplId() + copy.getMessageSummary().getGroupKey().getGroupId());
		assertEquals("GE1", server.ifps.storedFpls.get(0).detail.getMessageSummary().getGroupKey().getGroupId());
	}

	// Check

	@Test
	void j35_validMessageIsSetValidAndOneWithoutRouteHasErrors() {
		final StoredFpl fpl = fpl("E1", null, "ABC123");
		// A valid check without apply reports validity and calls `setValid` with true. The
		// no-route text then gives errors, and applying it is refused.
		check(fpl, TEXT, false);
		assertEquals("Message is VALID, 'Check And Apply' will commit message.", recorder.last("showMessage")[0]);
		assertEquals(true, recorder.last("setValid")[0]);
		final String noRoute = TEXT.replace("-N0450F350 DVR UL9 KONAN ", "");
		check(fpl, noRoute, false);
		assertEquals("Check Completed With Errors.", recorder.last("showMessage")[0]);
		check(fpl, noRoute, true);
		assertEquals("Cannot Apply Due To Some ERRORS!", recorder.last("showMessage")[0]);
		// Only the first, valid check may call `setValid`. The failed apply leaves E1 stored
		// unchanged.
		assertEquals(1, recorder.calls("setValid").size());
		assertEquals("E1", server.ifps.storedFpls.get(0).detail.getMessageSummary().getEfpmId());
	}

	@Test
	void rejectionConfirmedRemovesTheEfpmAndClosesTheEditor() {
		final ProcessingQuestionFpmStatus question = new ProcessingQuestionFpmStatus();
		question.setRejected(true);
		// Questions are keyed by message text. This one marks the plan rejected, and the default
		// answer to "REJECT ?" confirms it.
		server.ifps.questions.put(TEXT, question);
		check(fpl("E1", null, "ABC123"), TEXT, false);
		assertEquals(List.of("REJECT ?"), recorder.prompts());
		assertEquals("E1", ((MessageSummary) recorder.last("closeFlightPlanEditorAndRemoveFromGroup")[0]).getEfpmId());
		assertTrue(server.ifps.storedFpls.isEmpty());
	}

	@Test
	void checkAndApplyClosesTheEditorAndCommits() {
		final StoredFpl fpl = fpl("E1", null, "ABC123");
		check(fpl, TEXT, true);
		assertEquals("E1", ((MessageSummary) recorder.last("closeFlightPlanEditorAndRemoveFromGroup")[0]).getEfpmId());
		assertEquals(List.of("E1"), recorder.last("removeGroupMessagesFromFplLists")[0]);
		// After the apply, the stored plan has an empty EFPM id.
		assertEquals("", server.ifps.storedFpls.get(0).detail.getMessageSummary().getEfpmId());
	}

	@Test
	void checkOfABlankTextAsksNothing() {
		// A question is keyed on the blank text, yet the only output is "Empty Message!" and no
		// prompt is shown.
		server.ifps.questions.put(" ", new ProcessingQuestionAircraftType());
		check(fpl("E1", null, "ABC123"), " ", true);
		assertEquals(List.of("Empty Message!"), recorder.messages());
		assertTrue(recorder.calls("notifyMessage").isEmpty());
	}

	@Test
	void aircraftTypeQuestionAnsweredYesIsSentBackAndTheCheckFinishes() {
		server.ifps.questions.put(TEXT, new ProcessingQuestionAircraftType());
		final DefaultAircraftTypeChoice type = new DefaultAircraftTypeChoice();
		type.setAircraftType("B738");
		// After YES, the aircraft type returned from the selection is sent back as the answer, and
		// the apply then succeeds.
		recorder.returns("selectDefaultAircraftType", type);
		check(fpl("E1", null, "ABC123"), TEXT, true);
		assertEquals(List.of("AIRCRAFT TYPE IS ZZZZ ?"), recorder.prompts());
		assertSame(type, ((ProcessingAnswerAircraftType) recorder.last("updateAnswers")[1]).getAnswer());
		assertEquals(List.of(), recorder.last("updateAnswers")[0], "the answer list holds the aircraft type answer, which is sent again on its own");
		assertEquals("", server.ifps.storedFpls.get(0).detail.getMessageSummary().getEfpmId());
	}

	@Test
	void aircraftTypeQuestionAnsweredNoStops() {
		server.ifps.questions.put(TEXT, new ProcessingQuestionAircraftType());
		// NO stops before the type selection: the plan is neither applied nor given a type.
		recorder.answer(PromptChoices.NO);
		check(fpl("E1", null, "ABC123"), TEXT, true);
		assertEquals(List.of(""), recorder.messages());
		assertTrue(recorder.calls("selectDefaultAircraftType").isEmpty());
		assertEquals("E1", server.ifps.storedFpls.get(0).detail.getMessageSummary().getEfpmId());
	}

	@Test
	void j36_routeFieldGoesToTheEditor() {
		run(new GetRouteFieldTask(context(FlightPlanEditorControllerStub.class), IFPS, sum(fpl("E1", null, "ABC123")), TEXT));
		assertEquals("N0450F350 DVR UL9 KONAN", recorder.last("setRouteField")[0]);
	}

	// Reject, refer, delete, force compliant

	@Test
	void j37_rejectAsksAndNoSendsNothing() {
		final MessageDetail detail = fpl("E1", null, "ABC123").detail.copy();
		// The first run is answered NO and rejects nothing. The second takes the default answer
		// and removes the EFPM.
		recorder.answer(PromptChoices.NO);
		run(new RejectFPTask(context(FlightPlanEditorControllerStub.class), detail, IFPS, new PosrteChoice()));
		assertEquals(List.of("REJECT ?"), recorder.prompts());
		assertEquals(1, server.ifps.storedFpls.size());
		run(new RejectFPTask(context(FlightPlanEditorControllerStub.class), detail, IFPS, new PosrteChoice()));
		assertArrayEquals(new Object[] { detail, "EFPM E1 rejected" }, recorder.last("flightPlanRejected"));
		assertTrue(server.ifps.storedFpls.isEmpty());
	}

	@Test
	void j38_referRefersTheEfpm() {
		final StoredFpl fpl = fpl("E1", null, "ABC123");
		run(new ReferFPTask(context(FlightPlanEditorControllerStub.class), sum(fpl), IFPS));
		assertEquals("E1", ((MessageSummary) recorder.last("flightPlanReferred")[0]).getEfpmId());
		assertTrue(fpl.referred);
	}

	@Test
	void j39_deleteCancelledByNo() {
		recorder.answer(PromptChoices.NO);
		// NO cancels with the user message and leaves the plan stored.
		assertStatus(TaskStatus.CANCELLED, "Action Cancelled By The User!", run(new DeleteFPTask<>(context(FlightPlanEditionControllerStub.class), manager(), "R1", List.of(sum(fpl("E1", null, "ABC123"))), false, IFPS)));
		assertEquals(1, server.ifps.storedFpls.size());
	}

	@Test
	void deleteFromGroupRemovesAnEfpmAndAnFpdEachByItsOwnCallAndTellsTheManager() {
		final List<MessageSummary> summaries = List.of(sum(fpl("E1", null, "ABC123")), sum(fpl("", "F2", "XYZ789")));
		run(new GetAndEditInvalidGroupTask(context(FlightPlanEditionControllerStub.class), "R1", summaries.get(0), false, IFPS, false));
		run(new DeleteFPTask<>(context(FlightPlanEditionControllerStub.class), manager(), "R1", summaries, true, IFPS));
		assertEquals(List.of("DELETE\nThe Selected Flight Plans?"), recorder.prompts());
		assertArrayEquals(new Object[] { "R1", summaries, true }, recorder.last("flightPlanDeleted"));
		assertTrue(server.ifps.storedFpls.isEmpty());
	}

	@Test
	void j40_forceCompliantAsksForARequery() {
		final StoredFpl fpl = fpl(null, "F1", "ABC123");
		run(new FlightPlanForceCompliantTask(context(FlightPlanQueryControllerStub.class), IFPS, "F1"));
		assertTrue(fpl.compliant);
		assertEquals(1, recorder.calls("requeryIfQuick").size());
	}

	// Sending

	@Test
	void j41_retrieveMessageInFplAplAndOutputFormats() {
		final StoredFpl fpl = fpl(null, "F1", "ABC123");
		// The protected flag of the stored plan must reach the retrieved message model.
		fpl.isProtected = true;
		run(new RetrieveMessageTask(context(MessageSenderControllerStub.class), IFPS, new MessageModel(MessageType.FPD_TYPE, MessageFormat.FPL, "F1", null)));
		final MessageModel icao = (MessageModel) recorder.last("updateMessage")[0];
		assertEquals(TEXT, icao.getMessage());
		assertTrue(icao.isProtectedMessage());
		run(new RetrieveMessageTask(context(MessageSenderControllerStub.class), IFPS, new MessageModel(MessageType.FPD_TYPE, MessageFormat.APL, "F1", null)));
		assertEquals(TEXT.replace("(FPL", "(APL"), ((MessageModel) recorder.last("updateMessage")[0]).getMessage());
		final MessageModel output = new MessageModel(MessageType.FPD_TYPE, MessageFormat.OUTPUT_MESSAGE, "F1", null);
		// The output format needs the message detail set on the model, and its text comes back as
		// the autocorrected text.
		output.setMessageDetail(fpl.detail.copy());
		run(new RetrieveMessageTask(context(MessageSenderControllerStub.class), IFPS, output));
		assertEquals(TEXT, ((MessageModel) recorder.last("updateMessage")[0]).getAutocorrectedText());
	}

	@Test
	void j42_checkAddressSetsOneReplyPerAddress() {
		server.ifps.knownAddresses.add("LFPGZQZX");
		// The addresses are checked in order, one reply each: the first is known, the second
		// unknown and echoed back.
		run(new CheckAddressTask(context(MessageSenderControllerStub.class), List.of(address("LFPGZQZX"), address("XXXXXXXX")), new DateTime(0), IFPS));
		@SuppressWarnings("unchecked")
		final List<ValidatedAddress> checked = (List<ValidatedAddress>) recorder.last("displayAddressChecks")[0];
		assertTrue(checked.get(0).getValidationReply().getKnown());
		assertEquals("XXXXXXXX", checked.get(1).getValidationReply().getAddress());
		assertFalse(checked.get(1).getValidationReply().getKnown());
	}

	@Test
	void j43_eachMessageTypeReachesItsTransmitCall() {
		fpl("E1", "F1", "ABC123");
		// Free text and FPL text both go to `transmitText`, while EFPM and FPD messages go to
		// `transmitEfpm` and `transmitFpd`. The free text's left single quotation mark, U+2018, is
		// expected to be sent as a plain apostrophe.
		final Object[][] sent = { { MessageType.FREE_TEXT_TYPE, null, "RWY\u201827" }, { MessageType.FPL_TEXT_TYPE, null, TEXT }, { MessageType.EFPM_TYPE, "E1", TEXT }, { MessageType.FPD_TYPE, "F1", TEXT } };
		for (Object[] s : sent) {
			final MessageModel message = new MessageModel((MessageType) s[0], MessageFormat.FPL, (String) s[1], (String) s[2]);
			message.getAddresses().add(address("LFPGZQZX"));
			run(new TransmitMessageTask(context(MessageSenderControllerStub.class), IFPS, message));
		}
		assertEquals(4, recorder.calls("transmissionCompleted").size());
		final String[] calls = { "transmitText", "transmitText", "transmitEfpm", "transmitFpd" };
		for (int i = 0; i < 4; i++) {
			assertEquals(calls[i], server.ifps.transmissions.get(i).call);
		}
		assertEquals("RWY'27", server.ifps.transmissions.get(0).text);
		// The EFPM and FPD transmissions both carry a set flag, and their originator comes from
		// the message's first address.
		assertTrue(server.ifps.transmissions.get(2).flag && server.ifps.transmissions.get(3).flag);
		assertEquals("LFPGZQZX", ((MessageOriginator) server.ifps.transmissions.get(2).originators[0]).getAddress());
	}
}
