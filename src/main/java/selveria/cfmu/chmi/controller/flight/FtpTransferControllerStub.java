package selveria.cfmu.chmi.controller.flight;

import selveria.cfmu.chmi.controller.ControllerStub;

/**
 * Controller of a window that fetches server files by FTP (view or save).
 */
public interface FtpTransferControllerStub extends ControllerStub {
	void displayFtpTransferMessage(String message);

	/** Returns the chosen local file name, or null when the user cancels. */
	String selectDestination(String destFileName);
}
