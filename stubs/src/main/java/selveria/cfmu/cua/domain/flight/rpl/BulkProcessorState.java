/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The state of the bulk processor: its status, the last run and the run in process.
 */
public class BulkProcessorState {
	private BulkProcessorStatus bulkProcessorStatus;
	private int lastRunId;
	private int inProcessId;

	public BulkProcessorStatus getBulkProcessorStatus() {
		return bulkProcessorStatus;
	}

	public void setBulkProcessorStatus(BulkProcessorStatus bulkProcessorStatus) {
		this.bulkProcessorStatus = bulkProcessorStatus;
	}

	public int getLastRunId() {
		return lastRunId;
	}

	public void setLastRunId(int lastRunId) {
		this.lastRunId = lastRunId;
	}

	public int getInProcessId() {
		return inProcessId;
	}

	public void setInProcessId(int inProcessId) {
		this.inProcessId = inProcessId;
	}
}
