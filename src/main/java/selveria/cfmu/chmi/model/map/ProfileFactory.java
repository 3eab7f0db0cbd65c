package selveria.cfmu.chmi.model.map;

/**
 * Makes the map's profile lists.
 */
public interface ProfileFactory {

	IProfileListProxy createProfileListProxy(String flightId);
}
