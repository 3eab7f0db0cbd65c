package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;

/**
 * Controller of a window that lists server files to fetch by FTP (e.g. reprocessor reports).
 */
public interface QueryFtpTransferControllerStub extends ControllerStub {
	void displayFileList(List<String> files);
}
