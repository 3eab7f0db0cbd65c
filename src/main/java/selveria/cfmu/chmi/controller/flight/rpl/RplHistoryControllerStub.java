/*
 * Gives the RPL history window one list of history entries, besides the ControllerStub prompts and
 * messages.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.RfpdHistoryInfo;

/**
 * Controller of the RPL history window.
 */
public interface RplHistoryControllerStub extends ControllerStub {
	void displayHistory(List<RfpdHistoryInfo> history);
}
