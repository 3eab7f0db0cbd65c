/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogClassification;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogInfo;

/**
 * Reaches the activity log of an IFPS, IFPUV or RPL server.
 */
public interface ActivityLogManager {

	MethodResult<ActivityLogInfo[]> getActivityLogByClassification(DateTime logTime, ActivityLogClassification classification, ClientContext context) throws RemoteCUAException;

	MethodResult<ActivityLogInfo[]> getActivityLogByOperator(DateTime logTime, String operator, ClientContext context) throws RemoteCUAException;
}
