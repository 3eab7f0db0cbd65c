package selveria.cfmu.chmi.util;

import selveria.cfmu.chmi.model.ChmiDataRelease;

/**
 * Supplies the data release the user works with beside the current one; handed in by the caller.
 */
public interface UserDataReleaseSupplier {

	ChmiDataRelease getUserDataRelease();
}
