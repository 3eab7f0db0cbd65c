/*
 * Refer submission window callbacks: one loads the RPL messages together with two append flags,
 * and the other receives the new SubmissionDetail.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.RplMessage;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;

/**
 * Controller of the refer submission window.
 */
public interface ReferSubmissionControllerStub extends ControllerStub {
	void setReferredSubmission(List<RplMessage> rpls, boolean appendInvalid, boolean appendPending);

	void submissionReferred(SubmissionDetail newSubmission);
}
