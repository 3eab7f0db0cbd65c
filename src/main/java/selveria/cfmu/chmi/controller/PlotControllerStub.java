package selveria.cfmu.chmi.controller;

import selveria.cfmu.chmi.model.map.IProfileListProxy;

/**
 * Controller of a window that plots one flight trajectory on the map.
 */
public interface PlotControllerStub extends ControllerStub {
	void plotCompleted(IProfileListProxy mapFlightTrajectory);
}
