package selveria.cfmu.chmi;

/**
 * What the application registers at start for the tasks: its controller and the user's profile.
 */
public class ChmiAccess {

	private static volatile ChmiController chmiController;
	private static volatile Profile profile;

	private ChmiAccess() {}

	public static ChmiController getChmiControllerInstance() {
		return chmiController;
	}

	public static void setChmiControllerInstance(ChmiController controller) {
		chmiController = controller;
	}

	public static Profile getProfile() {
		return profile;
	}

	public static void setProfile(Profile userProfile) {
		profile = userProfile;
	}
}
