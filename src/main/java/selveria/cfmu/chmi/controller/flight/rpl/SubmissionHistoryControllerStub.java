/*
 * Declares the single call by which a fetched submission history is handed to the controller of
 * the submission history window.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionHistory;

/**
 * Controller of the submission history window.
 */
public interface SubmissionHistoryControllerStub extends ControllerStub {
	void displayHistory(SubmissionHistory history);
}
