/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

/**
 * The reply to a route proposal: the proposed routes and the errors found, if any.
 */
public class ProposeRouteReply {
	private ProposedRoute[] routes;
	private FlightError[] errors;

	public ProposedRoute[] getRoutes() {
		return routes;
	}

	public void setRoutes(ProposedRoute[] routes) {
		this.routes = routes;
	}

	public FlightError[] getErrors() {
		return errors;
	}

	public void setErrors(FlightError[] errors) {
		this.errors = errors;
	}
}
