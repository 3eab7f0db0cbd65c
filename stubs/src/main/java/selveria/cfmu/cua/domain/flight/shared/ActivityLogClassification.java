/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

import java.util.Objects;

/**
 * A kind of activity log entry; equal when the names are.
 */
public class ActivityLogClassification {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ActivityLogClassification)) {
			return false;
		}
		final ActivityLogClassification other = (ActivityLogClassification) o;
		return Objects.equals(name, other.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name);
	}
}
