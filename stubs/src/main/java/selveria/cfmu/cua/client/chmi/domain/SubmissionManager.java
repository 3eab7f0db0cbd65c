/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.rpl.AssociateResult;
import selveria.cfmu.cua.domain.flight.rpl.ProcessInfo;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;
import selveria.cfmu.cua.domain.flight.rpl.RplIgnoredError;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSearchCriteria;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSource;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;
import selveria.cfmu.cua.domain.flight.shared.FlightError;

/**
 * Reaches the RPL submissions of the RPL server: their editing, processing and locks, and the
 * catalogue of ignored errors.
 */
public interface SubmissionManager {

	/**
	 * Adds the error to the catalogue of ignored errors; an error already there fails with a
	 * message ending "Already in catalog".
	 */
	void addIgnoredError(FlightError error, ClientContext context) throws RemoteCUAException;

	/**
	 * Returns the text of the referred submission after appending the invalid RPLs, the pending
	 * RPLs (each when its flag is set) and the texts oldRplsToRefer.
	 */
	MethodResult<String> appendToReferredSubmission(SubmissionKey key, boolean referAllInvalid, boolean referAllPending, String oldRplsToRefer, ClientContext context) throws RemoteCUAException;

	/**
	 * Locks the submission for the caller and returns its detail.
	 */
	MethodResult<SubmissionDetail> beginEdit(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionKey> create(String submissionText, SubmissionSource source, String filename, ClientContext context) throws RemoteCUAException;

	void delete(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionDetail> deleteMessagesWithErrors(SubmissionKey key, ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionDetail> doLoad(SubmissionKey submissionKey, String submissionText, boolean ignoreError, boolean force, ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionDetail> doPreprocess(SubmissionKey submissionKey, String submissionText, boolean ignoreError, boolean force, ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionDetail> doProcess(SubmissionKey submission, String submissionText, boolean ignoreError, ClientContext context) throws RemoteCUAException;

	void doSave(SubmissionKey submissionKey, String submissionText, ClientContext context) throws RemoteCUAException;

	/**
	 * Ends the caller's editing; a caller that does not hold the submission fails with a message
	 * ending "Not owning submission key".
	 */
	void endEdit(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<String> getAdditionalInfo(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<String> getFileName(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<RplIgnoredError[]> getIgnoredErrors(ClientContext context) throws RemoteCUAException;

	/**
	 * Progress of a running load or process of the submission.
	 */
	MethodResult<ProcessInfo> getProcessInfo(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<String> getProcessingReport(SubmissionKey submissionKey, boolean asText, ClientContext context) throws RemoteCUAException;

	/**
	 * The associations of the RPL on line lineNr: first the corresponding one, then the associating ones.
	 */
	MethodResult<AssociateResult[]> getRfpdAssociations(SubmissionKey idkey, int lineNr, ClientContext context) throws RemoteCUAException;

	/**
	 * The properties text of the RPL on line lineNr.
	 */
	MethodResult<String> getRfpdProperties(SubmissionKey key, int lineNr, ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionDetail> getSubmissionDetail(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionSummary[]> getSubmissionList(SubmissionSearchCriteria searchCriteria, ClientContext context) throws RemoteCUAException;

	MethodResult<Boolean> isLocked(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<Boolean> isMergable(SubmissionSummary source, SubmissionSummary target, ClientContext context) throws RemoteCUAException;

	/**
	 * Locks the submission for the caller; false when it could not.
	 */
	MethodResult<Boolean> lock(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	/**
	 * Merges source into target and returns the summaries that replace both.
	 */
	MethodResult<SubmissionSummary[]> merge(SubmissionKey source, SubmissionKey target, ClientContext context) throws RemoteCUAException;

	/**
	 * Splits the submission into the referred text and the rest (every RPL referred when referAll)
	 * and returns the new detail.
	 */
	MethodResult<SubmissionDetail> referSubmission(SubmissionKey submissionKey, String referText, String nonReferText, boolean referAll, ClientContext context) throws RemoteCUAException;

	MethodResult<Void> removeIgnoredError(RplIgnoredError error, ClientContext context) throws RemoteCUAException;

	MethodResult<Void> setAdditionalInfo(SubmissionKey submissionKey, String additionalInfo, ClientContext context) throws RemoteCUAException;

	/**
	 * Stops a running load or process; what was done so far stays.
	 */
	MethodResult<Void> stopProcessing(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionDetail> undoProcessing(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	MethodResult<Void> unlock(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException;

	/**
	 * Releases the locks held by inactive clients.
	 */
	MethodResult<Void> unlockInactiveRpls(ClientContext context) throws RemoteCUAException;

	/**
	 * The access keys (aircraft id, aerodromes, days) of the RPL text in submission key.
	 */
	MethodResult<RfpdKey> getRplAccessKeys(SubmissionKey key, String rplText, ClientContext context) throws RemoteCUAException;
}
