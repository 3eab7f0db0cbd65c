package selveria.cfmu.chmi;

/**
 * The profile of the logged-in user, registered in ChmiAccess at start.
 */
public interface Profile {

	String getUserName();
}
