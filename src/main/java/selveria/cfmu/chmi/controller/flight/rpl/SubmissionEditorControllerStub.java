/*
 * Declares the calls through which work done for the submission editor window reaches that
 * window's controller: the submission's detail and status, processing reports and progress, text
 * replacements, ignored errors, warning settings and the choice of a save-as file. It extends
 * ControllerStub, so the same controller also takes the general messages and prompts that tasks
 * show.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.model.ProcedureStatus;
import selveria.cfmu.cua.domain.flight.rpl.ProcessInfo;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionError;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionStatus;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;
import selveria.cfmu.cua.domain.flight.shared.ProposedRoute;

/**
 * Controller of the submission editor window.
 */
public interface SubmissionEditorControllerStub extends ControllerStub {
	void displayProcessingReport(String report, boolean asText);

	void displayRplProperties(String properties);

	void editAdditionalInfo(SubmissionSummary summary, String additionalInfo);

	void markErrorIgnored(SubmissionError error);

	/**
	 * The status is one of the three ProcedureStatus outcomes: SUCCESS, FAILURE or CANCELLED.
	 */
	void notifyShutdownStatus(ProcedureStatus status);

	void replaceMessageText(ProposedRoute replacementRoute, double originalLength, String newSubmissionText);

	void reportProgress(ProcessInfo progress);

	/** Returns the chosen file name, or null when no file was chosen. */
	String selectSaveAsFile();

	void setAoroWarningsIgnored(boolean ignored);

	void setDetail(SubmissionDetail detail, boolean modified, boolean processingUndone);

	void setStatus(SubmissionStatus status);
}
