/*
 * Interface of the flight-plan editor window. Some methods push results into the editor, such as
 * check replies, processing answers, route text and validity, and three close it. Five return the
 * user's answer to a question. For four of them a cancel comes back as null or an empty list, as
 * stated on each; selectOption instead returns an index into the offered options.
 */
package selveria.cfmu.chmi.controller.flight.fpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.model.flight.FlightPlanValidationParameters;
import selveria.cfmu.cua.domain.flight.ifps.CheckReply;
import selveria.cfmu.cua.domain.flight.ifps.IgnoreManualTreatmentType;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswer;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerAircraftType;
import selveria.cfmu.cua.domain.flight.ifps.RejectManualTreatmentType;
import selveria.cfmu.cua.domain.flight.shared.DefaultAircraftTypeChoice;
import selveria.cfmu.cua.domain.flight.shared.ProposedRoute;

/**
 * Controller of the flight-plan editor window.
 */
public interface FlightPlanEditorControllerStub extends ControllerStub {
	/**
	 * The force flag is passed through unchanged; the interface itself does not say how a forced
	 * close differs.
	 */
	void closeFlightPlanEditor(boolean force);

	void closeFlightPlanEditorAndRemoveFromGroup(MessageSummary originalSummary);

	void closeFlightPlanEditorAndSetLastCreated(MessageDetail lastCreatedMessage);

	void flightPlanReferred(MessageSummary summary);

	void flightPlanRejected(MessageDetail detail, String message);

	/** Returns null when the user cancels. */
	IgnoreManualTreatmentType[] getIgnoreManualTreatmentTypes();

	/** Returns null when the user cancels. */
	RejectManualTreatmentType[] getRejectManualTreatmentTypes(boolean isSpecial);

	/**
	 * Delivers the replacement route, a length and the new full message text in one call, so the
	 * editor receives all three together.
	 */
	void replaceMessageText(ProposedRoute replacementRoute, double originalLength, String newMessageText);

	/**
	 * Offers the candidate summaries together with the validation parameters that go with them.
	 */
	void selectAssociatedFlightPlan(List<MessageSummary> proposition, FlightPlanValidationParameters params);

	/** Returns null when the user cancels. */
	DefaultAircraftTypeChoice selectDefaultAircraftType();

	/** Returns the chosen addresses; an empty list means cancel. */
	List<String> selectManualAddresses(List<String> existingAddresses);

	/** Returns the index of the chosen option in options. */
	int selectOption(String title, String question, List<String> options, String defaultOption);

	void setDoingAutoChecks(boolean doingAutoChecks);

	void setRouteField(String route);

	void setValid(boolean valid);

	/**
	 * The aircraft-type answer is passed apart from the list of processing answers.
	 */
	void updateAnswers(List<ProcessingAnswer> answers, ProcessingAnswerAircraftType acTypeAnswer);

	/**
	 * Receives the whole CheckReply and not selected fields of it.
	 */
	void updateOnCheckReply(CheckReply reply);
}
