package selveria.cfmu.chmi.controller.flight;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;

/**
 * Controller of the About window (system information).
 */
public interface AboutControllerStub extends ControllerStub {
	void displaySysInfo(List<String> localInfo, List<String> remoteInfo);
}
