/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.rpl.RfpAddressees;
import selveria.cfmu.cua.domain.flight.rpl.RfpSystemEvent;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.RfpdId;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;
import selveria.cfmu.cua.domain.flight.rpl.RfpdStat;
import selveria.cfmu.cua.domain.flight.rpl.RouteProfileEvent;
import selveria.cfmu.cua.domain.flight.rpl.RplFormat;
import selveria.cfmu.cua.domain.flight.rpl.RplRfpdStatus;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

/**
 * Reaches the stored RPLs of the RPL server and their suspension measures.
 */
public interface RplsManager {

	/**
	 * Stores the measure, as a change of an existing one when isModifying, and applies it.
	 */
	void applySuspensionMeasure(SuspensionMeasure suspensionMeasure, boolean isModifying, ClientContext context) throws RemoteCUAException;

	/**
	 * Checks the measure: a null or empty text when it is valid, else the error text.
	 */
	MethodResult<String> checkSuspensionMeasure(SuspensionMeasure suspensionMeasure, boolean isModifying, ClientContext context) throws RemoteCUAException;

	void closeRpls(Rfpd[] rfpds, ClientContext context) throws RemoteCUAException;

	MethodResult<SuspensionMeasure> createEmptySuspensionMeasure(ClientContext context) throws RemoteCUAException;

	MethodResult<SubmissionKey> createSubmissionFromRpls(Rfpd[] rfpds, ClientContext context) throws RemoteCUAException;

	/**
	 * Writes a submission file of the RPLs matching the example rfpd and returns its remote name.
	 */
	MethodResult<String> createSubmissionFromRplsQuery(Rfpd rfpd, ClientContext context) throws RemoteCUAException;

	void deleteSuspensionMeasure(SuspensionMeasure[] suspensionMeasures, ClientContext context) throws RemoteCUAException;

	/**
	 * The next system event of each given RPL.
	 */
	MethodResult<RfpSystemEvent[]> getNextEvent(Rfpd[] rfpds, ClientContext context) throws RemoteCUAException;

	MethodResult<RouteProfileEvent[]> getRouteProfile(RfpdId rfpdId, RplRfpdStatus aStatus, ClientContext context) throws RemoteCUAException;

	/**
	 * One text in the given format per given RPL.
	 */
	MethodResult<String[]> getRplFlightPlanData(Rfpd[] rfpds, RplFormat format, ClientContext context) throws RemoteCUAException;

	MethodResult<Rfpd[]> getRplsForSuspensionMeasure(SuspensionMeasure suspensionMeasure, ClientContext context) throws RemoteCUAException;

	/**
	 * The RPLs matching the example rfpd, at most maxResultCount.
	 */
	MethodResult<Rfpd[]> getRplsSummaries(Rfpd rfpd, int maxResultCount, ClientContext context) throws RemoteCUAException;

	/**
	 * One text in the given format per given statistics row.
	 */
	MethodResult<String[]> getRplStatFlightPlanData(RfpdStat[] stats, RplFormat format, ClientContext context) throws RemoteCUAException;

	/**
	 * Statistics rows of the RPLs matching the example rfpd, at most maxResultCount.
	 */
	MethodResult<RfpdStat[]> getRplStats(Rfpd rfpd, int maxResultCount, ClientContext context) throws RemoteCUAException;

	/**
	 * The number of RPLs matching the example rfpd.
	 */
	MethodResult<Integer> getRplSummaryCount(Rfpd rfpd, ClientContext context) throws RemoteCUAException;

	/**
	 * The key of the submission the RPL came from.
	 */
	MethodResult<SubmissionKey> getSubmissionOfRfp(Rfpd rfpd, ClientContext context) throws RemoteCUAException;

	/**
	 * The measures matching suspensionCriteria, or all measures when allSuspensions is true.
	 */
	MethodResult<SuspensionMeasure[]> getSuspensionMeasures(RfpdKey suspensionCriteria, boolean allSuspensions, ClientContext context) throws RemoteCUAException;

	/**
	 * The IFPS addressees of each given RPL.
	 */
	MethodResult<RfpAddressees[]> ifpsAddressesList(Rfpd[] rfpds, ClientContext context) throws RemoteCUAException;

	/**
	 * Writes a report of the RPLs matching the example rfpd, at most maxResultCount, and returns
	 * its remote file name.
	 */
	MethodResult<String> reportRplsSummaries(Rfpd rfpd, int maxResultCount, ClientContext context) throws RemoteCUAException;

	MethodResult<Rfpd[]> getRplsOfSubmission(SubmissionKey key, ClientContext context) throws RemoteCUAException;
}
