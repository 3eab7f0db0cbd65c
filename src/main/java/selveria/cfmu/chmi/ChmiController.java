package selveria.cfmu.chmi;

import selveria.cfmu.chmi.model.ChmiDataRelease;

/**
 * The application's main controller, registered in ChmiAccess at start.
 */
public interface ChmiController {

	/**
	 * The data release the application works with, or null when none is available.
	 */
	ChmiDataRelease getCurrentDataRelease();
}
