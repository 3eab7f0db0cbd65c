/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.rpl.BulkExecutedRun;
import selveria.cfmu.cua.domain.flight.rpl.BulkGenerationParameters;
import selveria.cfmu.cua.domain.flight.rpl.BulkGenerationResult;
import selveria.cfmu.cua.domain.flight.rpl.BulkProcessorState;
import selveria.cfmu.cua.domain.flight.rpl.BulkRO;
import selveria.cfmu.cua.domain.flight.rpl.BulkScheduledRun;

/**
 * Reaches the bulk output processor of the RPL server.
 */
public interface BulkManager {

	void addBulkScheduledRun(BulkScheduledRun aRun, ClientContext context) throws RemoteCUAException;

	void deleteBulkExecutedRun(int aRunId, ClientContext context) throws RemoteCUAException;

	/**
	 * Deletes the scheduled run equal to the given one.
	 */
	void deleteBulkScheduledRun(BulkScheduledRun aRun, ClientContext context) throws RemoteCUAException;

	/**
	 * Generates the output of run aRunId for the ROs aForRos, or for all its ROs when aAll is true;
	 * one result per RO.
	 */
	MethodResult<BulkGenerationResult[]> generateBulkOutput(int aRunId, String[] aForRos, BulkGenerationParameters aGenerationParameters, boolean aAll, ClientContext context) throws RemoteCUAException;

	MethodResult<BulkExecutedRun[]> getBulkExecutedRuns(ClientContext context) throws RemoteCUAException;

	MethodResult<BulkProcessorState> getBulkProcessorState(ClientContext context) throws RemoteCUAException;

	MethodResult<BulkRO[]> getBulkRunRos(int aRunId, ClientContext context) throws RemoteCUAException;

	MethodResult<BulkScheduledRun[]> getBulkScheduledRuns(ClientContext context) throws RemoteCUAException;
}
