/*
 * Gives the system logs window two separate sets of file names in one call: the server log names
 * and the AN1 log names.
 */
package selveria.cfmu.chmi.controller.flight.fpl;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.shared.AN1LogFileNames;
import selveria.cfmu.cua.domain.flight.shared.ServerLogFileNames;

/**
 * Controller of the system logs window.
 */
public interface SystemLogControllerStub extends ControllerStub {
	void displayFileList(ServerLogFileNames serverLogs, AN1LogFileNames an1Logs);
}
