/*
 * Gives the AORO warnings window one list of warnings, in addition to the ControllerStub prompts
 * and messages.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;

/**
 * Controller of the AORO warnings window.
 */
public interface AoroWarningsControllerStub extends ControllerStub {
	void displayWarnings(List<AoroWarning> warnings);
}
