/*
 * Runs an interactive validation of one flight plan message against the backend check service,
 * looping until the backend says the check is finished, it stops with errors, or the user or a
 * failed precondition ends it. Each round sends the message text with every answer gathered so
 * far; a returned processing question goes to a handler that asks the user through the editor
 * controller, adds the answer to params and reports whether another round is needed. The params
 * object is the shared working state: its answer list, auto-correct, apply and auto-check flags
 * and message text change between rounds. Replies drive the editor controller, which may close the
 * editor, record a last created message, update the text or mark the message valid.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditionControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditorControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.FlightPlanValidationParameters;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.cua.domain.flight.ifps.CheckReply;
import selveria.cfmu.cua.domain.flight.ifps.ErrorClass;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfMessagesKey;
import selveria.cfmu.cua.domain.flight.ifps.IgnoreManualTreatmentType;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageError;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.ifps.OperatingMode;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswer;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerAircraftType;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerAssociatesExistingFp;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerAssociatesInvalid;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerFpmStatus;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerIfpuRole;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerManualAddressing;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerMultipleMessages;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerTreatmentIgnore;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestion;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestionAircraftType;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestionAssociatesExistingFp;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestionAssociatesInvalid;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestionAssociatesMultipleFp;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestionFpmStatus;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestionIfpuRole;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestionManualAddressing;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestionMultipleMessages;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestionTreatmentIgnore;
import selveria.cfmu.cua.domain.flight.shared.DefaultAircraftTypeChoice;
import selveria.cfmu.cua.domain.flight.shared.FlightErrorStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CheckFlightPlanTask extends AbstractTask<FlightPlanEditorControllerStub> {

	private final FPServer server;
	/**
	 * Working state for the whole check, taken from params.copy() in the constructor; the loop and
	 * the question handlers change its answers, flags and text.
	 */
	private final FlightPlanValidationParameters params;
	/**
	 * Used only after a finished check outside creation mode, to drop the message's efpm id from
	 * the flight plan lists.
	 */
	private final FlightPlanEditionControllerStub managerStub;

	public CheckFlightPlanTask (UsageContext context, FlightPlanEditionControllerStub managerStub, FPServer server, FlightPlanValidationParameters params) {
		super(context, "Validate Flight Plan");
		this.managerStub = managerStub;
		this.server = server;
		this.params = params.copy();
	}

	public boolean canBeForgotten () {
		return true;
	}

	/**
	 * Rounds go: check preconditions, call the service, close the editor or update it from the
	 * reply, then finish, ask a question, or report errors. The early returns skip the final
	 * updateAnswers call.
	 */
	protected void doExecute () throws Throwable {
		// Remove Association Answers:
		for(Iterator<ProcessingAnswer> it = params.getAnswers().iterator(); it.hasNext();) {
			if (it.next() instanceof ProcessingAnswerAssociatesExistingFp) {
				it.remove();
			}
		}
		// Loop until the check is finished or no further question
		// has to be answered.
		boolean continueChecking = true;
		while (continueChecking) {
			// Each round stops on a missing detail or blank text, dropping a trailing
			// manual-addressing answer; a missing group key only shows a message.
			if(params.getDetail() == null) {
				handleError("Detail Is NULL!");
				return;
			}
			final GroupOfMessagesKey groupKey = params.getDetail().getMessageSummary().getGroupKey();
			if(groupKey == null) {
				inform("Group Is NULL!");
				return;
			}
			if(params.getDetail().getText() == null || params.getDetail().getText().trim().equals("")) {
				handleError("Empty Message!");
				return;
			}
			final OperatingMode mode = params.isDoingAutoCheck() ? OperatingMode.AUTOMATICEDITING : OperatingMode.MANUALEDITING;
			try {
				// Every round resends the full answer list, with any aircraft type answer appended
				// by getAnswersForBackend.
				final CheckReply reply = CuaServiceProvider.check(getContextualString(), server, params.isApply(), params.isAutoCorrect(), params.getSuspend(), mode, params.getDetail(), getAnswersForBackend());
				if(reply != null) {
					if(params.getSuspend()) {
						getResponsibleController().closeFlightPlanEditorAndRemoveFromGroup(params.getOriginalSummary().copy());
					}
					// Handle Multiple EFPMs:
					if(params.getAnswers().size() == 1 && params.getAnswers().get(0) instanceof ProcessingAnswerMultipleMessages) {
						getResponsibleController().closeFlightPlanEditorAndRemoveFromGroup(params.getOriginalSummary().copy());
						continueChecking = false;
						continue;
					} else if(params.getAnswers().size() == 1 && params.getAnswers().get(0) instanceof ProcessingAnswerFpmStatus && ((ProcessingAnswerFpmStatus)params.getAnswers().get(0)).getRejected() && reply.getFinished()) {
						getResponsibleController().closeFlightPlanEditorAndRemoveFromGroup(params.getOriginalSummary().copy());
						continueChecking = false;
						continue;
					}
					// Update Editor Unless An Applied Message Is Finished:
					if(!params.isApply() || !reply.getFinished()) {
						getResponsibleController().updateOnCheckReply(reply);
						params.getDetail().setText(reply.getMsgText());
					}
					// Auto-check is turned off after the first reply, so any further rounds run in
					// MANUALEDITING mode.
					if(params.isDoingAutoCheck()) {
						getResponsibleController().setDoingAutoChecks(false);
						params.setDoingAutoCheck(false);
					}
					if(reply.getFinished()) {
						continueChecking = false;
						// In creation mode a copy of the detail with its efpm id, IFpl id and fpd
						// key blanked is kept as the last created message; otherwise the editor
						// closes and the efpm id is removed from the lists.
						if(params.isCreationMode()) {
							final MessageDetail lastCreatedMessage = params.getDetail().copy();
							lastCreatedMessage.getMessageSummary().setEfpmId("");
							lastCreatedMessage.getMessageSummary().setIFplId("");
							lastCreatedMessage.setFpdKey("");
							getResponsibleController().closeFlightPlanEditorAndSetLastCreated(lastCreatedMessage);
						} else {
							getResponsibleController().closeFlightPlanEditorAndRemoveFromGroup(params.getOriginalSummary().copy());
							managerStub.removeGroupMessagesFromFplLists(Arrays.asList(new String[]{ params.getEfpmId() }));
						}
					} else if(reply.getQuestion() != null) {
						// The handler's result decides whether the loop sends another round with
						// the new answer.
						continueChecking = treatProcessingQuestion(reply.getQuestion());
					} else {
						// No question and not finished means the reply carries errors: in apply
						// mode nothing was committed; otherwise the message counts as valid when
						// allErrorsAreIgnored accepts every error.
						continueChecking = false;
						if(params.isApply()) {
							inform("Cannot Apply Due To Some ERRORS!");
						} else if (allErrorsAreIgnored(reply.getErrors())) {
							inform("Message is VALID, 'Check And Apply' will commit message.");
							getResponsibleController().setValid(true);
						} else {
							inform("Check Completed With Errors.");
						}
					}
				} else {
					handleError("Reply is NULL!");
					return;
				}
			} catch (ServiceException ex) {
				// On a service failure a trailing manual-addressing answer is dropped, the
				// controller is given the current answers, and the exception is rethrown to the
				// task framework.
				removeLastAnswerIfOfClass(ProcessingAnswerManualAddressing.class);
				inform(ex.getMessage());
				getResponsibleController().updateAnswers(params.getAnswers(), params.getAcTypeAnswer());
				throw ex;
			}
		}
		getResponsibleController().updateAnswers(params.getAnswers(), params.getAcTypeAnswer());
	}

	/**
	 * Builds a new array from the answer list plus the aircraft type answer at the end; for
	 * example two answers and an aircraft type answer give three elements.
	 */
	private ProcessingAnswer[] getAnswersForBackend () {
		final List<ProcessingAnswer> list = new ArrayList<ProcessingAnswer>(params.getAnswers());
		if(params.getAcTypeAnswer() != null) { list.add(params.getAcTypeAnswer()); }
		return list.toArray(new ProcessingAnswer[list.size()]);
	}

	private void handleError (String message) {
		removeLastAnswerIfOfClass(ProcessingAnswerManualAddressing.class);
		inform(message);
	}

	private void inform (String message) {
		getResponsibleController().showMessage(message);
	}

	/**
	 * Only the last answer is checked, unlike removeAnswerOfClass, which removes every match.
	 */
	private void removeLastAnswerIfOfClass (Class<? extends ProcessingAnswer> answerClass) {
		if(params.getAnswers().size() > 0) {
			final ProcessingAnswer lastAnswer = params.getAnswers().get(params.getAnswers().size() - 1);
			if(answerClass.isInstance(lastAnswer)) {
				params.getAnswers().remove(params.getAnswers().size() - 1);
			}
		}
	}

	/**
	 * Each handler returns true when an answer was recorded and the check should be resent, and
	 * false to end the loop.
	 */
	private boolean treatProcessingQuestion (final ProcessingQuestion question) {
		switch (ProcessingQuestion.discriminator(question)) {
			case _flight_ifps_ProcessingQuestionAircraftType:
				return treatProcessingQuestionAircraftType(ProcessingQuestionAircraftType.class.cast(question));
			case _flight_ifps_ProcessingQuestionAssociatesExistingFp:
				return treatProcessingQuestionAssociatesExistingFp(ProcessingQuestionAssociatesExistingFp.class.cast(question));
			case _flight_ifps_ProcessingQuestionAssociatesInvalid:
				return treatProcessingQuestionAssociatesInvalid(ProcessingQuestionAssociatesInvalid.class.cast(question));
			case _flight_ifps_ProcessingQuestionAssociatesMultipleFp:
				return treatProcessingQuestionAssociatesMultipleFp(ProcessingQuestionAssociatesMultipleFp.class.cast(question));
			case _flight_ifps_ProcessingQuestionFpmStatus:
				return treatProcessingQuestionFpmStatus(ProcessingQuestionFpmStatus.class.cast(question));
			case _flight_ifps_ProcessingQuestionIfpuRole:
				return treatProcessingQuestionIfpuRole(ProcessingQuestionIfpuRole.class.cast(question));
			case _flight_ifps_ProcessingQuestionManualAddressing:
				return treatProcessingQuestionManualAddressing(ProcessingQuestionManualAddressing.class.cast(question));
			case _flight_ifps_ProcessingQuestionMultipleMessages:
				return treatProcessingQuestionMultipleMessages(ProcessingQuestionMultipleMessages.class.cast(question));
			case _flight_ifps_ProcessingQuestionTreatmentIgnore:
				return treatProcessingQuestionTreatmentIgnore(ProcessingQuestionTreatmentIgnore.class.cast(question));
			default:
				throw new IllegalArgumentException("Unexpected question");
		}
	}

	private boolean treatProcessingQuestionAircraftType (ProcessingQuestionAircraftType question) {
		// An aircraft type answer already exists, so the check is retried with auto-correct off
		// and no prompt.
		if(params.getAcTypeAnswer() != null) {
			params.setAutoCorrect(false);
			return true;
		}
		if(PromptChoices.OK == getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Question", "AIRCRAFT TYPE IS ZZZZ ?", "", PromptOptions.YES_NO)) {
			// A null choice from the type selector ends the loop without adding an answer.
			final DefaultAircraftTypeChoice choice = getResponsibleController().selectDefaultAircraftType();
			if(choice != null) {
				final ProcessingAnswerAircraftType ans = new ProcessingAnswerAircraftType();
				ans.setAnswer(choice);
				params.setAutoCorrect(false);
				params.setAcTypeAnswer(ans);
				return true;
			} else return false;
		} else { inform(""); return false; }
	}

	private boolean treatProcessingQuestionAssociatesExistingFp (ProcessingQuestionAssociatesExistingFp question) {
		if(PromptChoices.OK == getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Question", "Flight Plan ASSOCIATES with another one,\nCONTINUE ?", "", PromptOptions.YES_NO)) {
			final ProcessingAnswerAssociatesExistingFp ans = new ProcessingAnswerAssociatesExistingFp();
			ans.setAnswer(true);
			addAnswer(ans);
			params.setAutoCorrect(false);
			return true;
	    } else { inform(""); return false; }
	}

	private boolean treatProcessingQuestionAssociatesInvalid (ProcessingQuestionAssociatesInvalid question) {
	    final List<String> options = new ArrayList<String>();
	    options.add("Edit");
	    options.add("Associate");
	    // Index 1 is "Associate": the answer is added and apply is switched on, so the next round
	    // commits; any other index stops the loop.
	    if(getResponsibleController().selectOption("Question", "Flight Plan ASSOCIATES with other invalid(s),\nEDIT again, or ASSOCIATE ?", options, null) == 1) {
			final ProcessingAnswerAssociatesInvalid ans = new ProcessingAnswerAssociatesInvalid();
			ans.setAnswer(true);
			addAnswer(ans);
			params.setAutoCorrect(false);
			params.setApply(true);
			return true;
		} else { inform(""); return false; }
	}

	private boolean treatProcessingQuestionAssociatesMultipleFp (ProcessingQuestionAssociatesMultipleFp question) {
		final List<MessageSummary> proposition = new ArrayList<MessageSummary>();
		for(MessageSummary msg : question.getMessages().getMessages()) proposition.add(msg);
		// Candidate plans and a copy of params go to the controller, and this check stops here.
		getResponsibleController().selectAssociatedFlightPlan(proposition, params.copy());
		return false;
	}

	private boolean treatProcessingQuestionFpmStatus (ProcessingQuestionFpmStatus question) {
		// A rejection confirmed in creation mode closes the editor; otherwise the rejection answer
		// is resent, and the loop closes the editor once that reply is finished.
		if(question.getRejected()) {
			if(PromptChoices.OK == getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Confirm", "REJECT ?", "", PromptOptions.YES_NO)) {
				if(params.isCreationMode()) {
					getResponsibleController().closeFlightPlanEditor(true);
					return false;
				} else {
					final ProcessingAnswerFpmStatus ans = new ProcessingAnswerFpmStatus();
					ans.setAnswer(true);
					ans.setRejected(true);
					addAnswer(ans);
					params.setAutoCorrect(false);
					return true;
				}
			} else { inform(""); return false; }
		} else if (params.isCreationMode()) {
			if(PromptChoices.OK == getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Question", "Flight Plan status is\nINVALID\nCONTINUE EDITING ?", "", PromptOptions.YES_NO)) {
				final ProcessingAnswerFpmStatus ans = new ProcessingAnswerFpmStatus();
				ans.setAnswer(true);
				ans.setRejected(false);
				ans.setDeleted(false);
				addAnswer(ans);
				params.setAutoCorrect(false);
				return true;
			} else {
				getResponsibleController().closeFlightPlanEditor(true);
				return false;
			}
	    } else { throw new IllegalStateException("Unexpected Question On Invalid Status When Not Creating A New Flight Plan!"); }
	}

	private boolean treatProcessingQuestionIfpuRole (ProcessingQuestionIfpuRole question) {
		final String questionMsg;
		switch (question.getRole()) {
		case BACKUP:
			questionMsg = "FPL classified\nBACKUP\nCONTINUE EDITING ?";
			break;
		case INVALID:
			questionMsg = "FPL classified\nINVALID\nCONTINUE EDITING ?";
			break;
		case WRONGIFPU:
			questionMsg = "FPL classified\nWRONG IFPU\nCONTINUE EDITING ?";
			break;
		default:
			throw new IllegalArgumentException("Unexpected Ifpu Role!");
		}
		// Answering NO ends editing: in creation mode the editor closes, otherwise a role answer
		// is sent; YES stops the loop so the user keeps editing.
		if(PromptChoices.NO == getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Question", questionMsg, "", PromptOptions.YES_NO)) {
			if(params.isCreationMode()) {
				getResponsibleController().closeFlightPlanEditor(true);
				return false;
			} else {
				final ProcessingAnswerIfpuRole ans = new ProcessingAnswerIfpuRole();
				ans.setAnswer(true);
				addAnswer(ans);
				params.setAutoCorrect(false);
				return true;
			}
		} else { inform(""); return false; }
	}

	private boolean treatProcessingQuestionManualAddressing (ProcessingQuestionManualAddressing question) {
		final List<String> existingAddresses = new ArrayList<String>();
		for(String addr : question.getQuestion()) {
			existingAddresses.add(addr);
		}
		final List<String> addresses = getResponsibleController().selectManualAddresses(existingAddresses);
		// An empty selection cancels the action and removes every manual-addressing answer, not
		// only the last one.
		if(addresses.size() > 0) {
			final ProcessingAnswerManualAddressing ans = new ProcessingAnswerManualAddressing();
			ans.setAnswer(addresses.toArray(new String[addresses.size()]));
			addAnswer(ans);
			params.setAutoCorrect(false);
			return true;
		} else {
			removeAnswerOfClass(ProcessingAnswerManualAddressing.class);
			inform("Action Cancelled");
			return false;
		}
	}

	private boolean treatProcessingQuestionMultipleMessages (ProcessingQuestionMultipleMessages question) {
		final int count = question.getNbMessages();
		final String questionMsg = "MULTIPLE Flight Plans in single envelope.\n" + count + " Flight Plans identified.\nIf this number is correct, select OK to continue.\nThey will undergo Automatic FPP.";
		// The prompt shows the backend's message count; OK sends a confirming answer, and the loop
		// then closes the editor after that round.
		if(PromptChoices.OK == getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Question", questionMsg, "", PromptOptions.OK_CANCEL)) {
			final ProcessingAnswerMultipleMessages ans = new ProcessingAnswerMultipleMessages();
			ans.setAnswer(true);
			addAnswer(ans);
			params.setAutoCorrect(false);
			return true;
		} else { inform(""); return false; }
	}

	private boolean treatProcessingQuestionTreatmentIgnore (ProcessingQuestionTreatmentIgnore question) {
		final IgnoreManualTreatmentType[] types = getResponsibleController().getIgnoreManualTreatmentTypes();
		// A null type list from the controller cancels; unlike the other handlers this one leaves
		// auto-correct unchanged.
		if(types == null) { inform("Action Cancelled"); return false; }
		final ProcessingAnswerTreatmentIgnore processingAnswer = new ProcessingAnswerTreatmentIgnore();
		processingAnswer.setAnswer(types);
		addAnswer(processingAnswer);
		return true;
	}

	private void addAnswer (ProcessingAnswer answer) {
		params.getAnswers().add(answer);
		// An aircraft type answer added here is also stored as the separate acTypeAnswer.
		if(answer instanceof ProcessingAnswerAircraftType) {
			params.setAcTypeAnswer((ProcessingAnswerAircraftType)answer);
		}
	}

	private void removeAnswerOfClass (Class<?> answerClass) {
		for(Iterator<ProcessingAnswer> it = params.getAnswers().iterator(); it.hasNext();) {
			if(answerClass.isInstance(it.next())) {
				it.remove();
			}
		}
	}

	/**
	 * An error is accepted when its category is Warnings or its status is IGNORED; a null or empty
	 * array yields true. For example, an unignored warning plus an ignored non-warning passes,
	 * while a non-warning with any other status fails.
	 */
	private static boolean allErrorsAreIgnored (final MessageError[] errors) {
		if(errors == null) { return true; }
		for(MessageError err : errors) {
			if(err.getError().getSemantic().getCategory() != ErrorClass.Warnings && err.getError().getStatus() != FlightErrorStatus.IGNORED) {
				return false;
			}
		}
		return true;
	}

}
