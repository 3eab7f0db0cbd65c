package selveria.cfmu.chmi.model.map;

import selveria.cfmu.chmi.model.IUniqueIdentifier;
import selveria.cfmu.chmi.util.Period;
import selveria.cfmu.cua.domain.env.EnvObjectType;

/**
 * The map of a usage context; the caller's, handed in through MapApplicationControllerStub.
 */
public interface MapComponent {

	void refreshMap();

	ProfileFactory getProfileFactory();

	boolean IsprofileDisplayed(IProfileListProxy profile);

	void removeProfile(IProfileListProxy profile);

	/**
	 * Draws the profile; may throw IllegalArgumentException when it cannot.
	 */
	void plotProfile(IProfileListProxy profile, int layer);

	void plotObjects(IUniqueIdentifier[] ids, EnvObjectType type, Period period);
}
