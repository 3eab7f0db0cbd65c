/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import java.util.List;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.ifps.CheckAddressReply;
import selveria.cfmu.cua.domain.flight.ifps.CheckReply;
import selveria.cfmu.cua.domain.flight.ifps.EfpmGroupInfo;
import selveria.cfmu.cua.domain.flight.ifps.ErrorDescription;
import selveria.cfmu.cua.domain.flight.ifps.ErrorMatch;
import selveria.cfmu.cua.domain.flight.ifps.FlightPlanFormat;
import selveria.cfmu.cua.domain.flight.ifps.FpdFormatReply;
import selveria.cfmu.cua.domain.flight.ifps.FpdMessageOriginator;
import selveria.cfmu.cua.domain.flight.ifps.FplHistory;
import selveria.cfmu.cua.domain.flight.ifps.FplIdentifier;
import selveria.cfmu.cua.domain.flight.ifps.FplQueryCriteria;
import selveria.cfmu.cua.domain.flight.ifps.GetByCriteriaReply;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfMessagesKey;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfRelatedMessages;
import selveria.cfmu.cua.domain.flight.ifps.IfpuGroup;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageList;
import selveria.cfmu.cua.domain.flight.ifps.MessageOriginator;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.ifps.MonitoringMatch;
import selveria.cfmu.cua.domain.flight.ifps.OperatingMode;
import selveria.cfmu.cua.domain.flight.ifps.PeriodFormat;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswer;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;

/**
 * Reaches the flight plans and messages of an IFPS or IFPUV server, its IFPU groups and its error criteria.
 */
public interface FplManager {

	/**
	 * The AO 4D profile text of the flight plan in the EFPM group efpmGroupId.
	 */
	MethodResult<String> getAo4dProfile(FplIdentifier fplId, String efpmGroupId, ClientContext context) throws RemoteCUAException;

	MethodResult<List<MonitoringMatch>> getMonitorMatchCatalogue(ClientContext context) throws RemoteCUAException;

	/**
	 * Replaces the whole message-monitoring catalogue.
	 */
	void setMonitorMatchCatalogue(List<MonitoringMatch> messagesList, ClientContext context) throws RemoteCUAException;

	/**
	 * Changes this IFPU's backup role for the group designated by name: status 1 adds it as
	 * backup, 3 removes it.
	 */
	void changeBackupStatus(String name, int status, ClientContext context) throws RemoteCUAException;

	/**
	 * This IFPU takes the responsibility for the given groups.
	 */
	void changeGroupsResponsability(IfpuGroup[] groups, ClientContext context) throws RemoteCUAException;

	/**
	 * This IFPU takes the responsibility for all groups.
	 */
	void changeIfpuResponsability(ClientContext context) throws RemoteCUAException;

	/**
	 * Checks the message, and stores it when apply is set; the reply either finishes or asks a
	 * question, whose answer the caller sends back in answers.
	 */
	MethodResult<CheckReply> check(boolean apply, boolean autoCorrect, boolean suspend, OperatingMode mode, MessageDetail detail, ProcessingAnswer[] answers, ClientContext context) throws RemoteCUAException;

	/**
	 * A new message copied from the flight plan of the summary.
	 */
	MethodResult<MessageDetail> createCopyFpl(MessageSummary summary, ClientContext context) throws RemoteCUAException;

	/**
	 * Ends the editing of the EFPM group, keeping the changes when applyChanges is set.
	 */
	void endGroupEdit(GroupOfMessagesKey key, boolean applyChanges, boolean escaped, ClientContext context) throws RemoteCUAException;

	void forceCompliant(String id, ClientContext context) throws RemoteCUAException;

	/**
	 * The message whose id is text, in APL format.
	 */
	MethodResult<FpdFormatReply> fpdinAplFormat(String text, ClientContext context) throws RemoteCUAException;

	/**
	 * The message whose id is text, in ICAO format.
	 */
	MethodResult<FpdFormatReply> fpdinIcaoFormat(String text, ClientContext context) throws RemoteCUAException;

	MethodResult<GetByCriteriaReply> getByCriteria(FplQueryCriteria criteria, ClientContext context) throws RemoteCUAException;

	MethodResult<MessageList> getByID(String id, ClientContext context) throws RemoteCUAException;

	/**
	 * The number of invalid EFPMs, as text.
	 */
	MethodResult<String> getEfpmInvalidCount(ClientContext context) throws RemoteCUAException;

	MethodResult<ErrorDescription[]> getErrorCatalog(ClientContext context) throws RemoteCUAException;

	MethodResult<String> getFplStatisticsLog(PeriodFormat format, DateTime from, DateTime to, ClientContext context) throws RemoteCUAException;

	/**
	 * The IFPU groups with their responsible and backup IFPUs.
	 */
	MethodResult<IfpuGroup[]> getIfpsRoleManagementInfo(ClientContext context) throws RemoteCUAException;

	MethodResult<String> getIfpuName(ClientContext context) throws RemoteCUAException;

	/**
	 * The group of related messages of the invalid message, opened for editing.
	 */
	MethodResult<GroupOfRelatedMessages> getInvalidGroup(MessageSummary summary, ClientContext context) throws RemoteCUAException;

	/**
	 * The EFPM groups currently locked.
	 */
	MethodResult<EfpmGroupInfo[]> getLockInfo(ClientContext context) throws RemoteCUAException;

	/**
	 * One text per given summary.
	 */
	MethodResult<String[]> getMessagesTexts(MessageSummary[] summaries, ClientContext context) throws RemoteCUAException;

	/**
	 * The next invalid group, opened for editing; null when there is none.
	 */
	MethodResult<GroupOfRelatedMessages> getNextInvalid(ClientContext context) throws RemoteCUAException;

	MethodResult<Boolean> isTransmittable(String id, ClientContext context) throws RemoteCUAException;

	/**
	 * Removes the lock of the EFPM group id.
	 */
	void removeLock(String id, ClientContext context) throws RemoteCUAException;

	/**
	 * Sends the EFPM efpMessage, whose id is fplFlow, to the originators; logs it when toBeLogged.
	 */
	void transmitEfpm(String fplFlow, String efpMessage, MessageOriginator[] originators, boolean toBeLogged, ClientContext context) throws RemoteCUAException;

	/**
	 * Sends the flight-plan data fpdMessage, whose id is fplFlow, to the originators; isFpl tells
	 * the FPL format from APL, and the tasks always pass true as secondFlag.
	 */
	MethodResult<Boolean> transmitFpd(String fplFlow, String fpdMessage, FpdMessageOriginator[] originators, boolean isFpl, boolean secondFlag, ClientContext context) throws RemoteCUAException;

	void transmitText(String body, MessageOriginator[] originators, ClientContext context) throws RemoteCUAException;

	/**
	 * Releases the locks held by inactive clients.
	 */
	void unlockInactiveFpls(ClientContext context) throws RemoteCUAException;

	/**
	 * The flight-plan text of the summary; fplText carries the FPD key and text the message text.
	 */
	MethodResult<String> getFplFromEfpm(MessageSummary msg, String fplText, String text, ClientContext context) throws RemoteCUAException;

	/**
	 * Sets how error errorCode is matched and its exemption criteria.
	 */
	void setErrorCriteria(int errorCode, ErrorMatch match, String[] exemptionCriteria, ClientContext context) throws RemoteCUAException;

	void setGlobalCriteria(String[] globalExemptionCriteria, ClientContext context) throws RemoteCUAException;

	MethodResult<String[]> getGlobalCriteria(ClientContext context) throws RemoteCUAException;

	/**
	 * Checks the addresses as known at anuLookupTime; one reply per originator.
	 */
	MethodResult<CheckAddressReply[]> checkAddressList(MessageOriginator[] originators, DateTime anuLookupTime, ClientContext context) throws RemoteCUAException;

	void deleteFpd(MessageSummary summary, ClientContext context) throws RemoteCUAException;

	void deleteEfpmFromGroup(MessageSummary summary, ClientContext context) throws RemoteCUAException;

	void deleteEfpm(MessageSummary summary, ClientContext context) throws RemoteCUAException;

	/**
	 * One complete flight-plan text per given summary.
	 */
	MethodResult<String[]> getCompleteFpls(MessageSummary[] summaries, ClientContext context) throws RemoteCUAException;

	MethodResult<MessageDetail> getEfpm(MessageSummary summary, ClientContext context) throws RemoteCUAException;

	MethodResult<FplHistory> getFplHistoryForFpd(String ifplId, FlightPlanFormat format, String efpmId, ClientContext context) throws RemoteCUAException;

	MethodResult<FplHistory> getFplHistoryForEfpm(String efpmId, ClientContext context) throws RemoteCUAException;

	/**
	 * The errors ignored for flight plan fplId.
	 */
	MethodResult<String[]> getIgnoredErrors(String fplId, ClientContext context) throws RemoteCUAException;

	MethodResult<String> getOriginalMessage(FplIdentifier fplId, ClientContext context) throws RemoteCUAException;

	/**
	 * The trajectory of the EFPM group groupId in data release dataReleaseId.
	 */
	MethodResult<CalculatedTrajectory> getProfilesForEfpm(String groupId, String dataReleaseId, ClientContext context) throws RemoteCUAException;

	/**
	 * The trajectory of the flight-plan data fpdKey in data release dataReleaseId.
	 */
	MethodResult<CalculatedTrajectory> getProfilesForFpd(String fpdKey, String dataReleaseId, ClientContext context) throws RemoteCUAException;

	/**
	 * The route field of the message text of EFPM efpmId in group groupId.
	 */
	MethodResult<String> getRouteField(String efpmId, String groupId, String messageText, ClientContext context) throws RemoteCUAException;

	/**
	 * Whether rejecting the message text of group groupId needs a reason typed by the operator.
	 */
	MethodResult<Boolean> isRequireManualRejectReason(String text, String groupId, ClientContext context) throws RemoteCUAException;

	MethodResult<Boolean> isSpecialFlight(String text, String groupId, ClientContext context) throws RemoteCUAException;

	void referEfpm(MessageSummary summary, ClientContext context) throws RemoteCUAException;

	/**
	 * Rejects the EFPM and returns the server's message about it.
	 */
	MethodResult<String> rejectEfpm(MessageDetail detail, ClientContext context) throws RemoteCUAException;
}
