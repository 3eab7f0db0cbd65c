/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

import selveria.cfmu.cua.domain.DateTime;
import java.util.Objects;

/**
 * A bulk run scheduled by an operator for an activation time; equal when all its fields are.
 */
public class BulkScheduledRun {
	private DateTime activationTime;
	private int baseRunId;
	private BulkRunType bulkRunType;
	private String operator;

	public DateTime getActivationTime() {
		return activationTime;
	}

	public void setActivationTime(DateTime activationTime) {
		this.activationTime = activationTime;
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

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public BulkScheduledRun copy() {
		final BulkScheduledRun copy = new BulkScheduledRun();
		copy.activationTime = activationTime;
		copy.baseRunId = baseRunId;
		copy.bulkRunType = bulkRunType;
		copy.operator = operator;
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BulkScheduledRun)) {
			return false;
		}
		final BulkScheduledRun other = (BulkScheduledRun) o;
		return Objects.equals(activationTime, other.activationTime)
				&& baseRunId == other.baseRunId
				&& Objects.equals(bulkRunType, other.bulkRunType)
				&& Objects.equals(operator, other.operator);
	}

	@Override
	public int hashCode() {
		return Objects.hash(activationTime, baseRunId, bulkRunType, operator);
	}
}
