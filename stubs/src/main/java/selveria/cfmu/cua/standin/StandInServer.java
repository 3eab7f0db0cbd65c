/* Stand-in for the flight-plan server: the one in-memory server that CuaConnection reaches. */
package selveria.cfmu.cua.standin;

/**
 * The stand-in of the server, with one state per server: IFPS, IFPUV and RPL. Data only a real
 * server holds sits in plain fields of each that callers fill.
 */
public class StandInServer {

	private static volatile StandInServer instance = new StandInServer();

	public final FplServerStandIn ifps = new FplServerStandIn();
	public final FplServerStandIn ifpuv = new FplServerStandIn();
	public final RplServerStandIn rpl = new RplServerStandIn();

	public static StandInServer get() {
		return instance;
	}

	/**
	 * Starts over with an empty server.
	 */
	public static void reset() {
		instance = new StandInServer();
	}
}
