/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.env;

/**
 * The kind of an environment object plotted on the map.
 */
public enum EnvObjectType {
	AERODROME,
	ROUTE,
	RESTRICTION
}
