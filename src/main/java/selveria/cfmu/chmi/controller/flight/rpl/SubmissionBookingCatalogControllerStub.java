package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

/**
 * Controller of the submission booking catalogue window.
 */
public interface SubmissionBookingCatalogControllerStub extends ControllerStub {
	void displayResults(List<SubmissionSummary> summaries);

	void editAdditionalInfo(SubmissionSummary summary, String additionalInfo);

	void launchEditor(SubmissionDetail detail);

	void refreshQuery();

	void replaceSubmissions(List<SubmissionSummary> original, List<SubmissionSummary> results);

	/** Returns the chosen file name, or null when no file was chosen. */
	String selectFile();

	void setHasAdditionalInfo(String doIdentification, boolean hasAdditionalInfo, boolean refresh);

	void setLocked(String doIdentification, boolean locked, boolean refresh);

	void submissionDeleted(String doIdentification);
}
