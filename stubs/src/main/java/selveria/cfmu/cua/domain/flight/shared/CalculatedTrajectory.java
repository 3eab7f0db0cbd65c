/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

/**
 * A trajectory the server calculated: the data release it was made with and its route.
 */
public class CalculatedTrajectory {
	private String dataReleaseID;
	private String route;

	public String getDataReleaseID() {
		return dataReleaseID;
	}

	public void setDataReleaseID(String dataReleaseID) {
		this.dataReleaseID = dataReleaseID;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}
}
