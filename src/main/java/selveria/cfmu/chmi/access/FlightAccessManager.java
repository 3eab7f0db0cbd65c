package selveria.cfmu.chmi.access;

import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;

/**
 * The user's rights on the alert service of each server; handed in by the caller.
 */
public interface FlightAccessManager {

	/**
	 * Right to register or remove the alert observer.
	 */
	boolean hasAccessTo_RegisterCallbackUpdate(FPServer server);

	boolean hasAccessTo_RegisterCallbackUpdate(RPLServer server);

	/**
	 * Right to poll the alert observer for new alerts.
	 */
	boolean hasAccessTo_RegisterCallbackAccess(FPServer server);

	boolean hasAccessTo_RegisterCallbackAccess(RPLServer server);
}
