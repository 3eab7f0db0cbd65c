/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

import java.util.Objects;

/**
 * One proposed route: its text and its length; equal when both are.
 */
public class ProposedRoute {
	private String route;
	private double length;

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public double getLength() {
		return length;
	}

	public void setLength(double length) {
		this.length = length;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ProposedRoute)) {
			return false;
		}
		final ProposedRoute other = (ProposedRoute) o;
		return Objects.equals(route, other.route)
				&& length == other.length;
	}

	@Override
	public int hashCode() {
		return Objects.hash(route, length);
	}
}
