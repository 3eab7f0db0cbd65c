/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

import java.util.Objects;

/**
 * One row of RPL statistics: what is counted and how many RPLs; equal when both are.
 */
public class RfpdStat {
	private String label;
	private int count;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RfpdStat)) {
			return false;
		}
		final RfpdStat other = (RfpdStat) o;
		return Objects.equals(label, other.label)
				&& count == other.count;
	}

	@Override
	public int hashCode() {
		return Objects.hash(label, count);
	}
}
