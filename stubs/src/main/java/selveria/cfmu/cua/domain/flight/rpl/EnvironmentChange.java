/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

import selveria.cfmu.cua.domain.DateTime;
import java.util.Objects;

/**
 * A change of an environment name, applicable from a date; equal when all its fields are.
 */
public class EnvironmentChange {
	private DateTime fromDate;
	private String oldName;
	private String newName;

	public DateTime getFromDate() {
		return fromDate;
	}

	public void setFromDate(DateTime fromDate) {
		this.fromDate = fromDate;
	}

	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof EnvironmentChange)) {
			return false;
		}
		final EnvironmentChange other = (EnvironmentChange) o;
		return Objects.equals(fromDate, other.fromDate)
				&& Objects.equals(oldName, other.oldName)
				&& Objects.equals(newName, other.newName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(fromDate, oldName, newName);
	}

	public EnvironmentChange copy() {
		final EnvironmentChange copy = new EnvironmentChange();
		copy.fromDate = fromDate;
		copy.oldName = oldName;
		copy.newName = newName;
		return copy;
	}
}
