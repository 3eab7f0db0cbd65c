package selveria.cfmu.chmi.controller.flight.rpl;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.RplFormat;

/**
 * Controller of the RPL flight-plan data window.
 */
public interface RplFlightPlanDataControllerStub extends ControllerStub {
	void displayRplText(String text, RplFormat format);
}
