package selveria.cfmu.chmi.model;

/**
 * A data release of the environment the application can work with; handed in by the application.
 */
public interface ChmiDataRelease {

	/**
	 * The release's id without its temporal part, as the server names releases.
	 */
	String extractNonTemporalId();
}
