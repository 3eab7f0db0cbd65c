package selveria.cfmu.chmi.model.flight;

import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswer;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerAircraftType;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one check or apply of a flight-plan message: the message, the flags of the check
 * and the answers given to the server's questions so far.
 */
public class FlightPlanValidationParameters {

	private final MessageDetail detail;
	private final MessageSummary originalSummary;
	private final String efpmId;
	private final boolean creationMode;
	private final boolean suspend;
	private boolean apply;
	private boolean autoCorrect;
	private boolean doingAutoCheck;
	private final List<ProcessingAnswer> answers = new ArrayList<>();
	private ProcessingAnswerAircraftType acTypeAnswer;

	public FlightPlanValidationParameters(MessageDetail detail, MessageSummary originalSummary, String efpmId,
			boolean creationMode, boolean apply, boolean autoCorrect, boolean suspend, boolean doingAutoCheck) {
		this.detail = detail;
		this.originalSummary = originalSummary;
		this.efpmId = efpmId;
		this.creationMode = creationMode;
		this.apply = apply;
		this.autoCorrect = autoCorrect;
		this.suspend = suspend;
		this.doingAutoCheck = doingAutoCheck;
	}

	/**
	 * A copy with its own detail and answer list, so that changing either leaves this object as it is.
	 */
	public FlightPlanValidationParameters copy() {
		final FlightPlanValidationParameters copy = new FlightPlanValidationParameters(detail != null ? detail.copy() : null,
				originalSummary, efpmId, creationMode, apply, autoCorrect, suspend, doingAutoCheck);
		copy.answers.addAll(answers);
		copy.acTypeAnswer = acTypeAnswer;
		return copy;
	}

	public MessageDetail getDetail() {
		return detail;
	}

	public MessageSummary getOriginalSummary() {
		return originalSummary;
	}

	public String getEfpmId() {
		return efpmId;
	}

	public boolean isCreationMode() {
		return creationMode;
	}

	public boolean getSuspend() {
		return suspend;
	}

	public boolean isApply() {
		return apply;
	}

	public void setApply(boolean apply) {
		this.apply = apply;
	}

	public boolean isAutoCorrect() {
		return autoCorrect;
	}

	public void setAutoCorrect(boolean autoCorrect) {
		this.autoCorrect = autoCorrect;
	}

	public boolean isDoingAutoCheck() {
		return doingAutoCheck;
	}

	public void setDoingAutoCheck(boolean doingAutoCheck) {
		this.doingAutoCheck = doingAutoCheck;
	}

	/**
	 * The live list of answers; callers change it in place.
	 */
	public List<ProcessingAnswer> getAnswers() {
		return answers;
	}

	public ProcessingAnswerAircraftType getAcTypeAnswer() {
		return acTypeAnswer;
	}

	public void setAcTypeAnswer(ProcessingAnswerAircraftType acTypeAnswer) {
		this.acTypeAnswer = acTypeAnswer;
	}
}
