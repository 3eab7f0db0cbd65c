/*
 * Associations window callbacks: one corresponding result shown beside a list of associating
 * results, and the original submission's detail.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.AssociateResult;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;

/**
 * Controller of the RPL associations window.
 */
public interface RplAssociationControllerStub extends ControllerStub {
	void displayAssociations(AssociateResult corresponding, List<AssociateResult> associating);

	void displayOriginalSubmission(SubmissionDetail detail);
}
