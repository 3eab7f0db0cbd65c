package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessInfo;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessingCounters;

/**
 * Controller of the RPL reprocessor window.
 */
public interface ReprocessorControllerStub extends ControllerStub {
	void reprocessingStarted();

	/** Returns one of the offered dates (nextAirac itself, not a copy, for the AIRAC date), or null when nothing is selected. */
	DateTime selectReprocessorDate(DateTime nextAirac, List<DateTime> currentWeekDays, List<DateTime> nextWeekDays);

	void showCounters(ReprocessingCounters counters);

	void showProgress(ReprocessInfo progress);
}
