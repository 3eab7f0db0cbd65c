/*
 * RPL list window callbacks: it displays RPLs, suspensions and an originating submission, is told
 * which RPLs were closed, and opens a new submission for editing.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

/**
 * Controller of the RPL list window.
 */
public interface RplListControllerStub extends ControllerStub {
	void displayOriginatingSubmission(SubmissionDetail detail);

	/**
	 * count is passed separately from rpls; the interface does not tie it to rpls.size().
	 */
	void displayRpls(int count, List<Rfpd> rpls);

	void displaySuspensions(List<SuspensionMeasure> suspensions);

	void editNewSubmission(SubmissionDetail detail);

	void rplsClosed(List<Rfpd> rpls);
}
