package selveria.cfmu.chmi.controller.flight;

import java.util.Map;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.model.map.IProfileListProxy;

/**
 * Controller of a window that plots several proposed route profiles on the map.
 */
public interface MultiPlotControllerStub extends ControllerStub {
	void plotCompleted(Map<Integer, IProfileListProxy> newPlots);
}
