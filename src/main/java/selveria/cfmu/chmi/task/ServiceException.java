package selveria.cfmu.chmi.task;

/**
 * A server call failed; the message is the text shown to the user.
 */
public class ServiceException extends Exception {

	public ServiceException(String message) {
		super(message);
	}
}
