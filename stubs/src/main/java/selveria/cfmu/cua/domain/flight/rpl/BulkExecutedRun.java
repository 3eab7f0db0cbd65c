/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * One executed bulk run: its ids, type, execution period and whether it is still running.
 */
public class BulkExecutedRun {
	private int runId;
	private int baseRunId;
	private BulkRunType bulkRunType;
	private String executionPeriod;
	private boolean inProgress;

	public int getRunId() {
		return runId;
	}

	public void setRunId(int runId) {
		this.runId = runId;
	}

	public int getBaseRunId() {
		return baseRunId;
	}

	public void setBaseRunId(int baseRunId) {
		this.baseRunId = baseRunId;
	}

	public BulkRunType getBulkRunType() {
		return bulkRunType;
	}

	public void setBulkRunType(BulkRunType bulkRunType) {
		this.bulkRunType = bulkRunType;
	}

	public String getExecutionPeriod() {
		return executionPeriod;
	}

	public void setExecutionPeriod(String executionPeriod) {
		this.executionPeriod = executionPeriod;
	}

	public boolean getInProgress() {
		return inProgress;
	}

	public void setInProgress(boolean inProgress) {
		this.inProgress = inProgress;
	}

	public BulkExecutedRun copy() {
		final BulkExecutedRun copy = new BulkExecutedRun();
		copy.runId = runId;
		copy.baseRunId = baseRunId;
		copy.bulkRunType = bulkRunType;
		copy.executionPeriod = executionPeriod;
		copy.inProgress = inProgress;
		return copy;
	}
}
