/* Stand-in for the flight-plan server: the RPL server's reprocessor and environment changes. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.domain.ReprocessingManager;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.rpl.EnvNameChangeValidationCode;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChange;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChangeSet;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessInfo;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessingCounters;
import selveria.cfmu.cua.domain.flight.rpl.RplLogDetail;
import selveria.cfmu.cua.domain.flight.rpl.RplLogSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The reprocessor: environment changes stored in sets by from-date; its state, counters and logs
 * are what callers put into its fields.
 */
public class ReprocessingStandIn implements ReprocessingManager {

	/** Whether a new environment is loaded. */
	public boolean newEnvLoaded;
	/** The next AIRAC date. */
	public DateTime nextAiracDate;
	/** The date of the last reprocessing. */
	public DateTime lastProcessingDate;
	/** The progress of the reprocessing; its feedbacks must not be null. */
	public ReprocessInfo processingResults;
	/** The reprocessing counters. */
	public ReprocessingCounters counters;
	/** The log summaries, in the order they are listed. */
	public final List<RplLogSummary> logSummaries = new ArrayList<>();
	/** The detail of each log summary. */
	public final Map<RplLogSummary, RplLogDetail> logDetails = new HashMap<>();
	/** The report file names generateReport returns. */
	public String[] reportFileNames;
	/** The date the last startReprocessing asked for, recorded by the stand-in. */
	public DateTime reprocessingStartDate;

	private final Map<Long, List<EnvironmentChange>> envChanges = new TreeMap<>();

	// Environment changes

	/**
	 * A change needs a from-date, which names its set.
	 */
	@Override
	public MethodResult<EnvNameChangeValidationCode> validateEnvChange(EnvironmentChange change, ClientContext context) throws RemoteCUAException {
		if (change.getFromDate() == null) {
			throw new RemoteCUAException("An environment change needs a from-date");
		}
		return MethodResult.success(new EnvNameChangeValidationCode());
	}

	@Override
	public synchronized MethodResult<EnvironmentChangeSet> addEnvChange(EnvironmentChange change, ClientContext context) {
		envChanges.computeIfAbsent(change.getFromDate().getTime(), time -> new ArrayList<>()).add(change.copy());
		return MethodResult.success(set(change.getFromDate().getTime()));
	}

	/**
	 * A set left empty is removed.
	 */
	@Override
	public synchronized MethodResult<EnvironmentChangeSet> deleteEnvChange(EnvironmentChange change, ClientContext context) throws RemoteCUAException {
		final long time = change.getFromDate().getTime();
		final List<EnvironmentChange> changes = envChanges.get(time);
		if (changes == null || !changes.remove(change)) {
			throw new RemoteCUAException("Unknown environment change " + change.getOldName() + " -> " + change.getNewName());
		}
		if (changes.isEmpty()) {
			envChanges.remove(time);
		}
		return MethodResult.success(set(time));
	}

	@Override
	public synchronized void deleteEnvChangesSet(DateTime applicableFrom, ClientContext context) throws RemoteCUAException {
		if (envChanges.remove(applicableFrom.getTime()) == null) {
			throw new RemoteCUAException("Unknown environment change set of " + applicableFrom.getTime());
		}
	}

	@Override
	public synchronized MethodResult<EnvironmentChange[]> getEnvChanges(DateTime timeStamp, ClientContext context) {
		return MethodResult.success(envChanges.getOrDefault(timeStamp.getTime(), new ArrayList<>()).stream().map(EnvironmentChange::copy).toArray(EnvironmentChange[]::new));
	}

	@Override
	public synchronized MethodResult<EnvironmentChangeSet[]> getEnvChangesSets(ClientContext context) {
		final List<EnvironmentChangeSet> sets = new ArrayList<>();
		for (Long time : envChanges.keySet()) {
			sets.add(set(time));
		}
		return MethodResult.success(sets.toArray(new EnvironmentChangeSet[0]));
	}

	private static EnvironmentChangeSet set(long fromDate) {
		final EnvironmentChangeSet set = new EnvironmentChangeSet();
		set.setFromDate(new DateTime(fromDate));
		return set;
	}

	// Reprocessing

	@Override
	public MethodResult<Boolean> newEnvIsLoaded(ClientContext context) {
		return MethodResult.success(newEnvLoaded);
	}

	@Override
	public MethodResult<DateTime> nextAiracDate(ClientContext context) {
		return MethodResult.success(nextAiracDate);
	}

	@Override
	public MethodResult<DateTime> getLastProcessingDate(ClientContext context) {
		return MethodResult.success(lastProcessingDate);
	}

	@Override
	public synchronized MethodResult<Void> startReprocessing(DateTime envStartTime, ClientContext context) {
		reprocessingStartDate = envStartTime;
		return MethodResult.success(null);
	}

	@Override
	public MethodResult<ReprocessInfo> getProcessingResults(ClientContext context) {
		return MethodResult.success(processingResults);
	}

	@Override
	public MethodResult<ReprocessingCounters> getReprocessingCounters(ClientContext context) {
		return MethodResult.success(counters);
	}

	@Override
	public MethodResult<String[]> generateReport(ClientContext context) {
		return MethodResult.success(reportFileNames);
	}

	// Logs

	/**
	 * The first summaries, at most maxResultNumber; a summary has no field to match.
	 */
	@Override
	public synchronized MethodResult<RplLogSummary[]> getRplLogSummaryList(RplLogSummary rplSelectionCriteria, int maxResultNumber, ClientContext context) {
		return MethodResult.success(logSummaries.subList(0, Math.min(logSummaries.size(), Math.max(0, maxResultNumber))).toArray(new RplLogSummary[0]));
	}

	/**
	 * The details of the given summaries that have one.
	 */
	@Override
	public synchronized MethodResult<RplLogDetail[]> getRplLogDetail(RplLogSummary[] rplSummary, ClientContext context) {
		final List<RplLogDetail> details = new ArrayList<>();
		for (RplLogSummary summary : rplSummary) {
			if (logDetails.containsKey(summary)) {
				details.add(logDetails.get(summary));
			}
		}
		return MethodResult.success(details.toArray(new RplLogDetail[0]));
	}
}
