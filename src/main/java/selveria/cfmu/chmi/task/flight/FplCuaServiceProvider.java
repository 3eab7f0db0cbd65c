/*
 * Exposes the remote CUA flight-plan managers as static calls that take a sender, an FPServer
 * value and the call's own arguments. Each forwarding method builds a default client context from
 * sender, gets a manager from one of the private getters at the bottom, makes the remote call, and
 * for value-returning calls unwraps the MethodResult through handleMethodResult. The getters that
 * take a server pick an IFPUV or IFPS manager by switching on it, after calling
 * CuaClientService.connect(). A RemoteCUAException from connecting or from the remote call becomes
 * a ServiceException carrying CuaClientService.getDefaultMessage(ex). The class has no fields, so
 * calls share no state here and can be made in any order.
 */
package selveria.cfmu.chmi.task.flight;

import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.cua.CuaClientService;
import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.domain.ActivityLogManager;
import selveria.cfmu.cua.client.chmi.domain.FlightAlertManager;
import selveria.cfmu.cua.client.chmi.domain.FplDaedalusManager;
import selveria.cfmu.cua.client.chmi.domain.FplManager;
import selveria.cfmu.cua.client.chmi.domain.FplRegisterCallbackManager;
import selveria.cfmu.cua.client.chmi.domain.FplSysInfoManager;
import selveria.cfmu.cua.client.chmi.domain.IfpuvFplDaedalusManager;
import selveria.cfmu.cua.client.chmi.domain.IfpuvValidationManager;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.ifps.CheckReply;
import selveria.cfmu.cua.domain.flight.ifps.EfpmGroupInfo;
import selveria.cfmu.cua.domain.flight.ifps.ErrorDescription;
import selveria.cfmu.cua.domain.flight.ifps.ErrorMatch;
import selveria.cfmu.cua.domain.flight.ifps.FpdFormatReply;
import selveria.cfmu.cua.domain.flight.ifps.FpdMessageOriginator;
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
import selveria.cfmu.cua.domain.flight.shared.AN1LogFileNames;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogClassification;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogInfo;
import selveria.cfmu.cua.domain.flight.shared.AlertMessage;
import selveria.cfmu.cua.domain.flight.shared.AlertMessageId;
import selveria.cfmu.cua.domain.flight.shared.FlightError;
import selveria.cfmu.cua.domain.flight.shared.FlightPlanValidationReply;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;
import selveria.cfmu.cua.domain.flight.shared.Operator;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteReply;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteRestrictions;
import selveria.cfmu.cua.domain.flight.shared.ServerLogFileNames;
import selveria.cfmu.cua.domain.flight.shared.SysParam;
import selveria.cfmu.cua.domain.flight.shared.SysParamSelector;

import java.util.List;

/**
 * Every forwarding method repeats the same shape with its own catch block, so a change to error
 * conversion has to be made in each method; none of them shares a helper for it.
 */
public class FplCuaServiceProvider {


	/**
	 * Private, so the class is never instantiated and is used only through its static methods.
	 */
	private FplCuaServiceProvider() {}


	/**
	 * Java evaluates the receiver getFplManager(server) before the arguments, so an unhandled
	 * server value throws before createDefaultClientContext(sender) runs. fplId and efpmGroupId
	 * are forwarded in that order and the String result is unwrapped.
	 */
	public static String getAo4dProfile(String sender, FPServer server, FplIdentifier fplId, String efpmGroupId) throws ServiceException {
		try {
			final MethodResult<String> aRet = getFplManager(server).getAo4dProfile(fplId, efpmGroupId, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			// Only RemoteCUAException is converted. The IllegalArgumentException that the getters
			// throw for a server value they do not handle is unchecked, so it passes through this
			// catch to the caller unchanged. A null server throws NullPointerException from the
			// switch and also escapes.
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Reads the catalogue from the FplManager chosen by server; setMonitorMatchCatalogue below
	 * writes a list of the same element type to the same manager.
	 */
	public static List<MonitoringMatch> getMonitorMatchCatalogue(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<List<MonitoringMatch>> aRet = getFplManager(server).getMonitorMatchCatalogue(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Here messagesList comes before server in the parameter list, unlike most methods, where
	 * server directly follows sender. The call is void, so success shows only as the absence of an
	 * exception.
	 */
	public static void setMonitorMatchCatalogue(String sender, List<MonitoringMatch> messagesList, FPServer server) throws ServiceException {
		try {
			getFplManager(server).setMonitorMatchCatalogue(messagesList, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Alert calls go through getFlightAlertManager, which maps IFPUV and IFPS to separate alert
	 * managers. The ids array is forwarded as given, with no check here for null or empty.
	 */
	public static void acknowledgeAlert(String sender, FPServer server, AlertMessageId[] ids) throws ServiceException {
		try {
			getFlightAlertManager(server).acknowledgeAlert(ids, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Same routing and argument handling as acknowledgeAlert, but the ids go to deleteAlert.
	 */
	public static void deleteAlert(String sender, FPServer server, AlertMessageId[] ids) throws ServiceException {
		try {
			getFlightAlertManager(server).deleteAlert(ids, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Unwraps the AlertMessage array from the alert manager chosen by server.
	 */
	public static AlertMessage[] getAlerts(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<AlertMessage[]> aRet = getFlightAlertManager(server).getAlerts(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Uses the same alert-manager route as getAlerts and returns the unwrapped Operator array.
	 */
	public static Operator[] getOperatorsList(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<Operator[]> aRet = getFlightAlertManager(server).getOperatorsList(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * msg, operators and toAll are forwarded in that order. This layer does not reconcile toAll
	 * with the operators array, so both reach the remote side exactly as passed.
	 */
	public static void sendAlert(String sender, FPServer server, String msg, String[] operators, boolean toAll) throws ServiceException {
		try {
			getFlightAlertManager(server).sendAlert(msg, operators, toAll, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * name and status go straight to changeBackupStatus. status is a plain int with no range check
	 * at this level.
	 */
	public static void changeBackupStatus(String sender, FPServer server, String name, int status) throws ServiceException {
		try {
			getFplManager(server).changeBackupStatus(name, status, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Hands the IfpuGroup array to the FplManager; getIfpsRoleManagementInfo below returns the
	 * same element type from the same manager.
	 */
	public static void changeGroupsResponsability(String sender, FPServer server, IfpuGroup[] groups) throws ServiceException {
		try {
			getFplManager(server).changeGroupsResponsability(groups, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Takes nothing beyond the context, so the remote call depends only on sender and on which
	 * manager server selects.
	 */
	public static void changeIfpuResponsability(String sender, FPServer server) throws ServiceException {
		try {
			getFplManager(server).changeIfpuResponsability(CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * detail and answers are forwarded without inspection, and the CheckReply is unwrapped from
	 * the result.
	 */
	public static CheckReply check(String sender, FPServer server, boolean apply, boolean autoCorrect, boolean suspend, OperatingMode mode, MessageDetail detail, ProcessingAnswer[] answers) throws ServiceException {
		try {
			// The three booleans are positional and go to the manager in this order. Swapping
			// apply, autoCorrect or suspend still compiles.
			final MethodResult<CheckReply> aRet = getFplManager(server).check(apply, autoCorrect, suspend, mode, detail, answers, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * summary is sent to the remote side and the MessageDetail it builds is returned after
	 * unwrapping.
	 */
	public static MessageDetail createCopyFpl(String sender, FPServer server, MessageSummary summary) throws ServiceException {
		try {
			final MethodResult<MessageDetail> aRet = getFplManager(server).createCopyFpl(summary, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * key names the group whose edit is ended. Nothing is returned, so the caller learns of
	 * failure only through an exception.
	 */
	public static void endGroupEdit(String sender, FPServer server, GroupOfMessagesKey key, boolean applyChanges, boolean escaped) throws ServiceException {
		try {
			// applyChanges and escaped are positional. Swapping them still compiles.
			getFplManager(server).endGroupEdit(key, applyChanges, escaped, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Forwards id to forceCompliant; like the other void calls, it reports nothing on success.
	 */
	public static void forceCompliant(String sender, FPServer server, String id) throws ServiceException {
		try {
			getFplManager(server).forceCompliant(id, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * fpdinAplFormat and fpdinIcaoFormat below share a signature and reply type. They differ only
	 * in which FplManager method receives text.
	 */
	public static FpdFormatReply fpdinAplFormat(String sender, FPServer server, String text) throws ServiceException {
		try {
			final MethodResult<FpdFormatReply> aRet = getFplManager(server).fpdinAplFormat(text, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Same as fpdinAplFormat, except text goes to fpdinIcaoFormat on the manager.
	 */
	public static FpdFormatReply fpdinIcaoFormat(String sender, FPServer server, String text) throws ServiceException {
		try {
			final MethodResult<FpdFormatReply> aRet = getFplManager(server).fpdinIcaoFormat(text, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * criteria is passed to the remote query as is, and the GetByCriteriaReply is unwrapped.
	 */
	public static GetByCriteriaReply getByCriteria(String sender, FPServer server, FplQueryCriteria criteria) throws ServiceException {
		try {
			final MethodResult<GetByCriteriaReply> aRet = getFplManager(server).getByCriteria(criteria, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Looks up by id and returns a MessageList, whereas getInvalidGroup and getNextInvalid return
	 * a GroupOfRelatedMessages.
	 */
	public static MessageList getByID(String sender, FPServer server, String id) throws ServiceException {
		try {
			final MethodResult<MessageList> aRet = getFplManager(server).getByID(id, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * The count comes back as a String, not a number. Callers that need to do arithmetic with it
	 * have to parse it themselves.
	 */
	public static String getEfpmInvalidCount(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<String> aRet = getFplManager(server).getEfpmInvalidCount(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Unwraps the ErrorDescription array from the FplManager chosen by server.
	 */
	public static ErrorDescription[] getErrorCatalog(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<ErrorDescription[]> aRet = getFplManager(server).getErrorCatalog(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * format, from and to are forwarded in that order. Nothing here checks that from precedes to.
	 */
	public static String getFplStatisticsLog(String sender, FPServer server, PeriodFormat format, DateTime from, DateTime to) throws ServiceException {
		try {
			final MethodResult<String> aRet = getFplManager(server).getFplStatisticsLog(format, from, to, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Returns the IfpuGroup array, the element type that changeGroupsResponsability takes back.
	 */
	public static IfpuGroup[] getIfpsRoleManagementInfo(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<IfpuGroup[]> aRet = getFplManager(server).getIfpsRoleManagementInfo(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * The only input is the context, and the String is unwrapped.
	 */
	public static String getIfpuName(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<String> aRet = getFplManager(server).getIfpuName(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Sends summary and unwraps the GroupOfRelatedMessages that comes back.
	 */
	public static GroupOfRelatedMessages getInvalidGroup(String sender, FPServer server, MessageSummary summary) throws ServiceException {
		try {
			final MethodResult<GroupOfRelatedMessages> aRet = getFplManager(server).getInvalidGroup(summary, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Returns EfpmGroupInfo entries. removeLock and unlockInactiveFpls below act on locks through
	 * the same FplManager.
	 */
	public static EfpmGroupInfo[] getLockInfo(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<EfpmGroupInfo[]> aRet = getFplManager(server).getLockInfo(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * The whole summaries array goes out in a single remote call rather than one call per summary,
	 * and the String array is unwrapped.
	 */
	public static String[] getMessagesTexts(String sender, FPServer server, MessageSummary[] summaries) throws ServiceException {
		try {
			final MethodResult<String[]> aRet = getFplManager(server).getMessagesTexts(summaries, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Takes no input beyond the context and unwraps a GroupOfRelatedMessages.
	 */
	public static GroupOfRelatedMessages getNextInvalid(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<GroupOfRelatedMessages> aRet = getFplManager(server).getNextInvalid(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * The MethodResult carries a Boolean that is auto-unboxed to the boolean return. A null from
	 * handleMethodResult would therefore throw NullPointerException, which is outside the
	 * RemoteCUAException catch.
	 */
	public static boolean isTransmittable(String sender, FPServer server, String id) throws ServiceException {
		try {
			final MethodResult<Boolean> aRet = getFplManager(server).isTransmittable(id, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Forwards id to removeLock on the FplManager chosen by server.
	 */
	public static void removeLock(String sender, FPServer server, String id) throws ServiceException {
		try {
			getFplManager(server).removeLock(id, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * toBeLogged is forwarded after originators. This call is void, unlike transmitFpd, which
	 * returns the unwrapped Boolean as a boolean.
	 */
	public static void transmitEfpm(String sender, FPServer server, String fplFlow, String efpMessage, MessageOriginator[] originators, boolean toBeLogged) throws ServiceException {
		try {
			getFplManager(server).transmitEfpm(fplFlow, efpMessage, originators, toBeLogged, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Two adjacent Strings, fplFlow and fpdMessage, come first and would also compile if swapped.
	 * The Boolean result is unboxed, with the same NullPointerException risk on a null value as
	 * isTransmittable.
	 */
	public static boolean transmitFpd(String sender, FPServer server, String fplFlow, String fpdMessage, FpdMessageOriginator[] originators, boolean isFpl, boolean secondFlag) throws ServiceException {
		try {
			// isFpl and secondFlag are positional. Swapping them still compiles.
			final MethodResult<Boolean> aRet = getFplManager(server).transmitFpd(fplFlow, fpdMessage, originators, isFpl, secondFlag, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * body and originators are forwarded in that order; nothing is returned.
	 */
	public static void transmitText(String sender, FPServer server, String body, MessageOriginator[] originators) throws ServiceException {
		try {
			getFplManager(server).transmitText(body, originators, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Takes no input beyond the context and acts through the same FplManager as removeLock.
	 */
	public static void unlockInactiveFpls(String sender, FPServer server) throws ServiceException {
		try {
			getFplManager(server).unlockInactiveFpls(CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Registers through the callback manager chosen by server. The Integer result is unboxed to
	 * int, so a null result ends in NullPointerException rather than ServiceException.
	 */
	public static int add(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<Integer> aRet = getFplRegisterCallbackManager(server).add(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Uses the same callback manager as add and unboxes its Boolean result.
	 */
	public static boolean isNewAlert(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<Boolean> aRet = getFplRegisterCallbackManager(server).isNewAlert(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Calls remove on the same callback manager that add used for this server. Nothing in this
	 * class checks that add was called first.
	 */
	public static void remove(String sender, FPServer server) throws ServiceException {
		try {
			getFplRegisterCallbackManager(server).remove(CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Sys-info calls route through getFplSysInfoManager, which is keyed on server like the other
	 * switched getters.
	 */
	public static AN1LogFileNames getAN1LogFileNames(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<AN1LogFileNames> aRet = getFplSysInfoManager(server).getAN1LogFileNames(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Despite the method's name, the result is an FtpParameter object, not a String.
	 */
	public static FtpParameter getFTPServerName(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<FtpParameter> aRet = getFplSysInfoManager(server).getFTPServerName(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Unwraps the ServerLogFileNames object from the sys-info manager.
	 */
	public static ServerLogFileNames getLogFileNames(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<ServerLogFileNames> aRet = getFplSysInfoManager(server).getLogFileNames(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * getRemoteSysInfo and getLocalSysInfo both return String arrays from the same sys-info
	 * manager and differ only in which remote method they call.
	 */
	public static String[] getRemoteSysInfo(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<String[]> aRet = getFplSysInfoManager(server).getRemoteSysInfo(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * selector is forwarded to choose which SysParam entries come back.
	 */
	public static SysParam[] getSystemParameters(String sender, FPServer server, SysParamSelector selector) throws ServiceException {
		try {
			final MethodResult<SysParam[]> aRet = getFplSysInfoManager(server).getSystemParameters(selector, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Writes the whole sysParam array in one call; setSystemParameters returns nothing.
	 */
	public static void setSystemParameters(String sender, FPServer server, SysParam[] sysParam) throws ServiceException {
		try {
			getFplSysInfoManager(server).setSystemParameters(sysParam, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Works like getRemoteSysInfo but calls getLocalSysInfo on the manager.
	 */
	public static String[] getLocalSysInfo(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<String[]> aRet = getFplSysInfoManager(server).getLocalSysInfo(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * data goes to the manager from getIfpuvValidationManager, which takes no FPServer and always
	 * returns the IFPUV validation manager.
	 */
	public static FlightPlanValidationReply validateFlightPlan(String sender, FPServer server, String data) throws ServiceException {
		try {
			final MethodResult<FlightPlanValidationReply> aRet = getIfpuvValidationManager().validateFlightPlan(data, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * since and classification are forwarded in that order to the activity-log manager chosen by
	 * server.
	 */
	public static ActivityLogInfo[] getActivityLogByClassification(String sender, FPServer server, DateTime since, ActivityLogClassification classification) throws ServiceException {
		try {
			final MethodResult<ActivityLogInfo[]> aRet = getActivityLogManager(server).getActivityLogByClassification(since, classification, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Same routing as getActivityLogByClassification, filtering by the operator String instead.
	 */
	public static ActivityLogInfo[] getActivityLogByOperator(String sender, FPServer server, DateTime since, String operator) throws ServiceException {
		try {
			final MethodResult<ActivityLogInfo[]> aRet = getActivityLogManager(server).getActivityLogByOperator(since, operator, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Routing is done inline here rather than in a getter. IFPUV goes to the
	 * IfpuvFplDaedalusManager and IFPS to the FplDaedalusManager, both obtained from getters that
	 * take no server. Any other enum value matches no case and returns null without an exception.
	 */
	public static ProposeRouteReply proposeRoutes(String sender, String messageText, ProposeRouteRestrictions restrictions, FlightError[] errors, FPServer server) throws ServiceException {
		// Starts as null so that there is a value to return when no case runs.
		ProposeRouteReply aRet = null;
		try {
			switch(server) {
				case IFPUV:
					aRet = handleMethodResult(getIfpuvFplDaedalusManager().proposeRoutes(messageText, restrictions, errors, CuaClientService.createDefaultClientContext(sender)));
					break;
				case IFPS:
					aRet = handleMethodResult(getFplDaedalusManager().proposeRoutes(messageText, restrictions, errors, CuaClientService.createDefaultClientContext(sender)));
					break;
			}
		} catch (RemoteCUAException ex) {
			// Of all the methods in this class, only this catch prints the stack trace to standard
			// error before converting the exception.
			ex.printStackTrace();
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
		return aRet;
	}


	/**
	 * msg, fplText and text are forwarded in that order. fplText and text are both Strings, so
	 * swapping them still compiles.
	 */
	public static String getFplFromEfpm(String sender, FPServer server, MessageSummary msg, String fplText, String text) throws ServiceException {
		try {
			final MethodResult<String> aRet = getFplManager(server).getFplFromEfpm(msg, fplText, text, CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Uses the same inline switch as proposeRoutes, with server last. route and text are both
	 * Strings and go out in that order.
	 */
	public static String replaceRoute(String sender, String route, String text, FPServer server) throws ServiceException {
		// Stays null, and is returned as null, for any server other than IFPUV or IFPS.
		String aRet = null;
		try {
			switch(server) {
				case IFPUV:
					aRet = handleMethodResult(getIfpuvFplDaedalusManager().replaceRoute(route, text, CuaClientService.createDefaultClientContext(sender)));
					break;
				case IFPS:
					aRet = handleMethodResult(getFplDaedalusManager().replaceRoute(route, text, CuaClientService.createDefaultClientContext(sender)));
					break;
			}
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
		return aRet;
	}


	/**
	 * errorCode, match and exemptionCriteria are forwarded in that order, with server last in the
	 * parameter list.
	 */
	public static void setErrorCriteria(String sender, int errorCode, ErrorMatch match, String[] exemptionCriteria, FPServer server) throws ServiceException {
		try {
			getFplManager(server).setErrorCriteria(errorCode, match, exemptionCriteria, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * The public name says GlobalErrorCriteria, but the manager method called is
	 * setGlobalCriteria. It pairs with getGlobalErrorCriteria below.
	 */
	public static void setGlobalErrorCriteria(String sender, String[] globalExemptionCriteria, FPServer server) throws ServiceException {
		try {
			getFplManager(server).setGlobalCriteria(globalExemptionCriteria, CuaClientService.createDefaultClientContext(sender));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * Reads back, through getGlobalCriteria, the String array that setGlobalErrorCriteria writes.
	 */
	public static String[] getGlobalErrorCriteria(String sender, FPServer server) throws ServiceException {
		try {
			final MethodResult<String[]> aRet = getFplManager(server).getGlobalCriteria(CuaClientService.createDefaultClientContext(sender));
			return handleMethodResult(aRet);
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}



	/**
	 * IFPUV maps to getIfpuvActivityLogManager and IFPS to getFplActivityLogManager. Each lookup
	 * calls CuaClientService.connect() again, and whether that reuses a connection is up to
	 * CuaClientService.
	 */
	private static ActivityLogManager getActivityLogManager(FPServer server) throws RemoteCUAException {
		switch (server) {
			case IFPUV:
				return CuaClientService.connect().getIfpuvActivityLogManager();
			case IFPS:
				return CuaClientService.connect().getFplActivityLogManager();
			// Reached for any FPServer constant other than IFPUV and IFPS. server.toString()
			// becomes the message, and because the exception is unchecked it escapes the callers'
			// catch blocks.
			default:
				throw new IllegalArgumentException(server.toString());
		}
	}

	/**
	 * Takes no server; proposeRoutes and replaceRoute call it only in their IFPS branch.
	 */
	private static FplDaedalusManager getFplDaedalusManager() throws RemoteCUAException {
		return CuaClientService.connect().getFplDaedalusManager();
	}

	/**
	 * Takes no server; proposeRoutes and replaceRoute call it only in their IFPUV branch.
	 */
	private static IfpuvFplDaedalusManager getIfpuvFplDaedalusManager() throws RemoteCUAException {
		return CuaClientService.connect().getIfpuvFplDaedalusManager();
	}

	/**
	 * Backs all five alert methods. IFPUV and IFPS get separate managers, and any other value
	 * throws IllegalArgumentException.
	 */
	private static FlightAlertManager getFlightAlertManager(FPServer server) throws RemoteCUAException {
		switch (server) {
			case IFPUV:
				return CuaClientService.connect().getIfpuvFlightAlertManager();
			case IFPS:
				return CuaClientService.connect().getFplFlightAlertManager();
			default:
				throw new IllegalArgumentException(server.toString());
		}
	}

	/**
	 * Serves more than half of the public methods. If a new FPServer constant is added without a
	 * case here, every FplManager call throws IllegalArgumentException for it.
	 */
	private static FplManager getFplManager(FPServer server) throws RemoteCUAException {
		switch (server) {
			case IFPUV:
				return CuaClientService.connect().getIfpuvFplManager();
			case IFPS:
				return CuaClientService.connect().getIfpsFplManager();
			default:
				throw new IllegalArgumentException(server.toString());
		}
	}

	/**
	 * Backs add, isNewAlert and remove. IFPUV and IFPS each map to their own callback manager.
	 */
	private static FplRegisterCallbackManager getFplRegisterCallbackManager(FPServer server) throws RemoteCUAException {
		switch (server) {
			case IFPUV:
				return CuaClientService.connect().getIfpuvFplRegisterCallbackManager();
			case IFPS:
				return CuaClientService.connect().getIfpsFplRegisterCallbackManager();
			default:
				throw new IllegalArgumentException(server.toString());
		}
	}

	/**
	 * Backs all seven sys-info methods, with the same IFPUV/IFPS mapping and the same default
	 * throw.
	 */
	private static FplSysInfoManager getFplSysInfoManager(FPServer server) throws RemoteCUAException {
		switch (server) {
			case IFPUV:
				return CuaClientService.connect().getIfpuvFplSysInfoManager();
			case IFPS:
				return CuaClientService.connect().getIfpsFplSysInfoManager();
			default:
				throw new IllegalArgumentException(server.toString());
		}
	}

	/**
	 * Takes no server and is used only by validateFlightPlan.
	 */
	private static IfpuvValidationManager getIfpuvValidationManager() throws RemoteCUAException {
		return CuaClientService.connect().getIfpuvValidationManager();
	}

	/**
	 * T is erased, so a value of the wrong type is not caught here; it
	 * surfaces as ClassCastException where the caller assigns or uses it. Whatever
	 * CuaServiceProvider.handleMethodResult does with a failed result applies to every
	 * value-returning method in this class.
	 */
	public static <T> T handleMethodResult(MethodResult<T> methodResult) {
		// Delegates with no extra handling, so this class applies the same unwrapping rule as
		// CuaServiceProvider.
		return CuaServiceProvider.handleMethodResult(methodResult);
	}

}
