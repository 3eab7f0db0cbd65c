/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.airspace.iem;

/**
 * The kind of a terminal procedure: departure (SID) or arrival (STAR).
 */
public enum RouteType {
	SID,
	STAR
}
