/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.shared;

/**
 * The restrictions a route proposal is asked with.
 */
public class ProposeRouteRestrictions {
	public ProposeRouteRestrictions copy() {
		return new ProposeRouteRestrictions();
	}
}
