/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * A warning text kept for an aircraft operator (AORO), shown before its submissions are loaded.
 */
public class AoroWarning {
	private String aoroId;
	private String message;

	public String getAoroId() {
		return aoroId;
	}

	public void setAoroId(String aoroId) {
		this.aoroId = aoroId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public AoroWarning copy() {
		final AoroWarning copy = new AoroWarning();
		copy.aoroId = aoroId;
		copy.message = message;
		return copy;
	}
}
