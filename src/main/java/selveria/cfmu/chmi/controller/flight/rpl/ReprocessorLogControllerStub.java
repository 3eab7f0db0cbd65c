/*
 * Reprocessor logs window callbacks: one takes a list of log summaries, and the other takes a
 * separate list of log details.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.RplLogDetail;
import selveria.cfmu.cua.domain.flight.rpl.RplLogSummary;

/**
 * Controller of the reprocessor logs window.
 */
public interface ReprocessorLogControllerStub extends ControllerStub {
	void displayLogDetails(List<RplLogDetail> logDetails);

	void displayLogs(List<RplLogSummary> summaries);
}
