/* Stand-in for the flight-plan server: the RPL server's bulk output processor. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.domain.BulkManager;
import selveria.cfmu.cua.domain.flight.rpl.BulkExecutedRun;
import selveria.cfmu.cua.domain.flight.rpl.BulkGenerationParameters;
import selveria.cfmu.cua.domain.flight.rpl.BulkGenerationResult;
import selveria.cfmu.cua.domain.flight.rpl.BulkProcessorState;
import selveria.cfmu.cua.domain.flight.rpl.BulkRO;
import selveria.cfmu.cua.domain.flight.rpl.BulkScheduledRun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bulk output processor: scheduled runs are stored; executed runs, their ROs and the processor
 * state are what callers put into its fields.
 */
public class BulkStandIn implements BulkManager {

	/** The executed runs. */
	public final List<BulkExecutedRun> executedRuns = new ArrayList<>();
	/** The ROs of each executed run, by run id. */
	public final Map<Integer, BulkRO[]> runRos = new HashMap<>();
	/** The processor state; put in a new object to report a change. */
	public BulkProcessorState processorState;

	private final List<BulkScheduledRun> scheduledRuns = new ArrayList<>();

	@Override
	public synchronized void addBulkScheduledRun(BulkScheduledRun aRun, ClientContext context) {
		scheduledRuns.add(aRun.copy());
	}

	@Override
	public synchronized void deleteBulkScheduledRun(BulkScheduledRun aRun, ClientContext context) throws RemoteCUAException {
		if (!scheduledRuns.remove(aRun)) {
			throw new RemoteCUAException("Unknown scheduled run of " + aRun.getOperator());
		}
	}

	@Override
	public synchronized MethodResult<BulkScheduledRun[]> getBulkScheduledRuns(ClientContext context) {
		return MethodResult.success(scheduledRuns.stream().map(BulkScheduledRun::copy).toArray(BulkScheduledRun[]::new));
	}

	/**
	 * Copies, so that a run changed in place shows as a change to a poller.
	 */
	@Override
	public synchronized MethodResult<BulkExecutedRun[]> getBulkExecutedRuns(ClientContext context) {
		return MethodResult.success(executedRuns.stream().map(BulkExecutedRun::copy).toArray(BulkExecutedRun[]::new));
	}

	@Override
	public synchronized void deleteBulkExecutedRun(int aRunId, ClientContext context) throws RemoteCUAException {
		if (!executedRuns.removeIf(run -> run.getRunId() == aRunId)) {
			throw new RemoteCUAException("Unknown executed run " + aRunId);
		}
		runRos.remove(aRunId);
	}

	@Override
	public synchronized MethodResult<BulkRO[]> getBulkRunRos(int aRunId, ClientContext context) throws RemoteCUAException {
		if (executedRuns.stream().noneMatch(run -> run.getRunId() == aRunId)) {
			throw new RemoteCUAException("Unknown executed run " + aRunId);
		}
		return MethodResult.success(runRos.get(aRunId));
	}

	@Override
	public synchronized MethodResult<BulkProcessorState> getBulkProcessorState(ClientContext context) {
		return MethodResult.success(processorState);
	}

	/**
	 * One result per RO asked, or per RO of the run when aAll: ok for an RO of that run, failed
	 * otherwise.
	 */
	@Override
	public synchronized MethodResult<BulkGenerationResult[]> generateBulkOutput(int aRunId, String[] aForRos, BulkGenerationParameters aGenerationParameters, boolean aAll, ClientContext context) {
		final List<String> known = new ArrayList<>();
		for (BulkRO ro : runRos.getOrDefault(aRunId, new BulkRO[0])) {
			known.add(ro.getROName());
		}
		final String fileName = aGenerationParameters.getOutputFileName();
		final String target = fileName != null && fileName.trim().length() > 0 ? "into " + fileName.trim()
				: "with sequence number " + aGenerationParameters.getSequenceNumber();
		final String[] ros = aAll ? known.toArray(new String[0]) : aForRos;
		final BulkGenerationResult[] results = new BulkGenerationResult[ros.length];
		for (int i = 0; i < ros.length; i++) {
			results[i] = new BulkGenerationResult();
			results[i].setOk(known.contains(ros[i]));
			results[i].setMessage(results[i].getOk() ? "Output of " + ros[i] + " generated " + target
					: ros[i] + " is not an RO of run " + aRunId);
		}
		return MethodResult.success(results);
	}
}
