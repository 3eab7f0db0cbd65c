/*
 * Single callback that gives the flight-plan history window one FplHistory, besides the
 * ControllerStub prompts.
 */
package selveria.cfmu.chmi.controller.flight.fpl;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.ifps.FplHistory;

/**
 * Controller of the flight-plan history window.
 */
public interface FlightPlanHistoryControllerStub extends ControllerStub {
	void displayFPHistory(FplHistory history);
}
