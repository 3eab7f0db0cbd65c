/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

import java.util.Objects;

/**
 * The key of one submission; equal when the ids are.
 */
public class SubmissionKey {
	private String id;

	public SubmissionKey() {
	}

	public SubmissionKey(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SubmissionKey copy() {
		final SubmissionKey copy = new SubmissionKey();
		copy.id = id;
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SubmissionKey)) {
			return false;
		}
		final SubmissionKey other = (SubmissionKey) o;
		return Objects.equals(id, other.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
