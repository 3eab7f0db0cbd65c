/*
 * Statistics window callbacks: a list of statistics rows, and flight-plan text keyed by the
 * RfpdStat row it belongs to.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import java.util.Map;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.RfpdStat;

/**
 * Controller of the RPL statistics window.
 */
public interface RplStatisticsControllerStub extends ControllerStub {
	void displayFlightPlanData(Map<RfpdStat, String> results);

	void displayStats(List<RfpdStat> stats);
}
