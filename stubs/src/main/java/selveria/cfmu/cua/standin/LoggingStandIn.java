/* Stand-in for the flight-plan server: the histories the RPL server keeps. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.domain.LoggingManager;
import selveria.cfmu.cua.domain.flight.rpl.RfpdHistoryInfo;
import selveria.cfmu.cua.domain.flight.rpl.RfpdId;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionHistory;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The histories of the RPL server: of submissions (one entry per operation), of RPLs and of bulk outputs.
 */
public class LoggingStandIn implements LoggingManager {

	/**
	 * The bulk output history text of each RO, by RO name.
	 */
	public final Map<String, String> bulkHistories = new HashMap<>();

	private final RplServerStandIn server;
	private final Map<SubmissionKey, List<String>> submissionHistories = new HashMap<>();

	public LoggingStandIn(RplServerStandIn server) {
		this.server = server;
	}

	/**
	 * Records an operation done to a submission by the caller's user.
	 */
	synchronized void logSubmission(SubmissionKey key, String operation, ClientContext context) {
		submissionHistories.computeIfAbsent(key.copy(), k -> new ArrayList<>()).add(operation + " by " + context.getUser());
	}

	@Override
	public synchronized MethodResult<String> getBulkHistory(String roId, ClientContext context) throws RemoteCUAException {
		if (!bulkHistories.containsKey(roId)) {
			throw new RemoteCUAException("Unknown RO " + roId);
		}
		return MethodResult.success(bulkHistories.get(roId));
	}

	/**
	 * Where the RPL came from, and whether it is closed.
	 */
	@Override
	public synchronized MethodResult<RfpdHistoryInfo[]> getRfpdHistory(RfpdId rfpdId, ClientContext context) throws RemoteCUAException {
		for (RplServerStandIn.StoredRpl rpl : server.storedRpls) {
			if (rpl.rfpd.getRfpdId().equals(rfpdId)) {
				final List<RfpdHistoryInfo> history = new ArrayList<>();
				history.add(entry(rpl.submission == null ? "Created" : "Created from submission " + rpl.submission.getId()));
				if (rpl.closed) {
					history.add(entry("Closed"));
				}
				return MethodResult.success(history.toArray(new RfpdHistoryInfo[history.size()]));
			}
		}
		throw new RemoteCUAException("Unknown RPL " + (rfpdId == null ? null : rfpdId.getId()));
	}

	private static RfpdHistoryInfo entry(String event) {
		final RfpdHistoryInfo info = new RfpdHistoryInfo();
		info.setEvent(event);
		return info;
	}

	@Override
	public synchronized MethodResult<SubmissionHistory> getSubmissionHistory(SubmissionKey key, ClientContext context) throws RemoteCUAException {
		final List<String> entries = submissionHistories.get(key);
		if (entries == null) {
			throw new RemoteCUAException("Unknown submission " + (key == null ? null : key.getId()));
		}
		final SubmissionHistory history = new SubmissionHistory();
		history.setEntries(entries.toArray(new String[entries.size()]));
		return MethodResult.success(history);
	}
}
