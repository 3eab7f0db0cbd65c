package selveria.cfmu.chmi.task;

/**
 * A data release id names no release the application can select.
 */
public class InvalidDataReleaseException extends Exception {

	public InvalidDataReleaseException(String message) {
		super(message);
	}
}
