/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.rpl.EnvNameChangeValidationCode;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChange;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChangeSet;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessInfo;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessingCounters;
import selveria.cfmu.cua.domain.flight.rpl.RplLogDetail;
import selveria.cfmu.cua.domain.flight.rpl.RplLogSummary;

/**
 * Reaches the reprocessor of the RPL server: environment changes, reprocessing runs and their logs.
 */
public interface ReprocessingManager {

	/**
	 * Stores the change in the change set of its date and returns that set.
	 */
	MethodResult<EnvironmentChangeSet> addEnvChange(EnvironmentChange change, ClientContext context) throws RemoteCUAException;

	/**
	 * Removes the change and returns the updated set.
	 */
	MethodResult<EnvironmentChangeSet> deleteEnvChange(EnvironmentChange change, ClientContext context) throws RemoteCUAException;

	/**
	 * Deletes the change set whose from-date is applicableFrom.
	 */
	void deleteEnvChangesSet(DateTime applicableFrom, ClientContext context) throws RemoteCUAException;

	/**
	 * Writes the reprocessor report files and returns their remote names.
	 */
	MethodResult<String[]> generateReport(ClientContext context) throws RemoteCUAException;

	/**
	 * The changes of the set whose from-date is timeStamp.
	 */
	MethodResult<EnvironmentChange[]> getEnvChanges(DateTime timeStamp, ClientContext context) throws RemoteCUAException;

	MethodResult<EnvironmentChangeSet[]> getEnvChangesSets(ClientContext context) throws RemoteCUAException;

	MethodResult<DateTime> getLastProcessingDate(ClientContext context) throws RemoteCUAException;

	/**
	 * Progress of the reprocessing started by startReprocessing.
	 */
	MethodResult<ReprocessInfo> getProcessingResults(ClientContext context) throws RemoteCUAException;

	MethodResult<ReprocessingCounters> getReprocessingCounters(ClientContext context) throws RemoteCUAException;

	MethodResult<RplLogDetail[]> getRplLogDetail(RplLogSummary[] rplSummary, ClientContext context) throws RemoteCUAException;

	/**
	 * The log summaries matching the example summary, at most maxResultNumber.
	 */
	MethodResult<RplLogSummary[]> getRplLogSummaryList(RplLogSummary rplSelectionCriteria, int maxResultNumber, ClientContext context) throws RemoteCUAException;

	/**
	 * Whether a new environment is loaded.
	 */
	MethodResult<Boolean> newEnvIsLoaded(ClientContext context) throws RemoteCUAException;

	MethodResult<DateTime> nextAiracDate(ClientContext context) throws RemoteCUAException;

	/**
	 * Starts reprocessing the RPLs against the environment valid from envStartTime.
	 */
	MethodResult<Void> startReprocessing(DateTime envStartTime, ClientContext context) throws RemoteCUAException;

	MethodResult<EnvNameChangeValidationCode> validateEnvChange(EnvironmentChange change, ClientContext context) throws RemoteCUAException;
}
