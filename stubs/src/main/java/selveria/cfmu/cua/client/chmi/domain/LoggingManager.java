/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.rpl.RfpdHistoryInfo;
import selveria.cfmu.cua.domain.flight.rpl.RfpdId;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionHistory;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

/**
 * Reaches the histories kept by the RPL server: bulk outputs, RPLs and submissions.
 */
public interface LoggingManager {

	MethodResult<String> getBulkHistory(String roId, ClientContext context) throws RemoteCUAException;

	MethodResult<RfpdHistoryInfo[]> getRfpdHistory(RfpdId rfpdId, ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionHistory> getSubmissionHistory(SubmissionKey key, ClientContext context) throws RemoteCUAException;
}
