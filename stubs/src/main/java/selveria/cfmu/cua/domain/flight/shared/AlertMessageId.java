/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

import java.util.Objects;

/**
 * The id of one alert; equal when the ids are.
 */
public class AlertMessageId {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AlertMessageId)) {
			return false;
		}
		final AlertMessageId other = (AlertMessageId) o;
		return Objects.equals(id, other.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
