/*
 * Setters through which the bulk output window receives its state: scheduled and executed runs,
 * generation results, the processor state and RO lists.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.BulkExecutedRun;
import selveria.cfmu.cua.domain.flight.rpl.BulkGenerationResult;
import selveria.cfmu.cua.domain.flight.rpl.BulkProcessorState;
import selveria.cfmu.cua.domain.flight.rpl.BulkRO;
import selveria.cfmu.cua.domain.flight.rpl.BulkScheduledRun;

/**
 * Controller of the bulk output window (RO bulk runs).
 */
public interface BulkOutputControllerStub extends ControllerStub {
	void setBulkGenerationResults(List<BulkGenerationResult> results);

	void setBulkProcessorState(BulkProcessorState state);

	void setExecutedRuns(List<BulkExecutedRun> runs);

	/**
	 * The ROs arrive split into two lists, those that are OK and those that are not, in a single
	 * call.
	 */
	void setROs(List<BulkRO> roOk, List<BulkRO> roNotOk);

	void setScheduledRuns(List<BulkScheduledRun> runs);
}
