/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Identifies one flight plan on the server.
 */
public class FplIdentifier {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
