/*
 * Runs each remote manager call through the same steps: pick the manager for the server, build a
 * client context from the caller's context string, make the call and unwrap the MethodResult.
 * Failures leave in two forms. A RemoteCUAException becomes the checked ServiceException, while a
 * failed MethodResult becomes an unchecked IllegalStateException, which callers must catch
 * separately. check hands on to FplCuaServiceProvider, and plotRoute goes directly to the Daedalus
 * managers instead of through getFplManager. The class has no fields, and every call asks
 * CuaClientService.connect for its manager again.
 */
package selveria.cfmu.chmi.task;

import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.cua.CuaClientService;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.domain.FplManager;
import selveria.cfmu.cua.client.chmi.domain.RplsManager;
import selveria.cfmu.cua.client.chmi.domain.SubmissionManager;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.ifps.CheckAddressReply;
import selveria.cfmu.cua.domain.flight.ifps.CheckReply;
import selveria.cfmu.cua.domain.flight.ifps.FlightPlanFormat;
import selveria.cfmu.cua.domain.flight.ifps.FplHistory;
import selveria.cfmu.cua.domain.flight.ifps.FplIdentifier;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageOriginator;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.ifps.OperatingMode;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswer;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;

/**
 * The general static facade to the CUA managers, for flight plans and RPLs alike, and the place
 * where every MethodResult is unwrapped. Each call builds a default client context from the
 * context string, calls the manager matching the server and unwraps the result. A
 * RemoteCUAException becomes a ServiceException that carries only the default message.
 */
public class CuaServiceProvider {


	/**
	 * The constructor is private, so this all-static class is never instantiated.
	 */
	private CuaServiceProvider() {}


	/**
	 * The same manager call as FplCuaServiceProvider.check, which it hands on to.
	 */
	public static CheckReply check(String context, FPServer server, boolean apply, boolean autoCorrect, boolean suspend, OperatingMode mode, MessageDetail detail, ProcessingAnswer[] answers) throws ServiceException {
		// Whatever FplCuaServiceProvider.check throws passes through unchanged; this method adds
		// no wrapping of its own.
		return FplCuaServiceProvider.check(context, server, apply, autoCorrect, suspend, mode, detail, answers);
	}


	public static CheckAddressReply[] checkAddressList(String context, FPServer server, MessageOriginator[] originators, DateTime anuLookupTime) throws ServiceException {
		try {
			// handleMethodResult runs inside the try, but its IllegalStateException is not a
			// RemoteCUAException, so it escapes this catch unwrapped.
			return handleMethodResult(getFplManager(server).checkAddressList(originators, anuLookupTime, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static void deleteFpd(String context, FPServer server, MessageSummary summary) throws ServiceException {
		try {
			// The delete calls return no MethodResult, so a RemoteCUAException is the only failure
			// they turn into a ServiceException.
			getFplManager(server).deleteFpd(summary, CuaClientService.createDefaultClientContext(context));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static void deleteEfpmFromGroup(String context, FPServer server, MessageSummary summary) throws ServiceException {
		try {
			// This has the same shape as deleteFpd and deleteEfpm, differing only in the manager
			// method it calls.
			getFplManager(server).deleteEfpmFromGroup(summary, CuaClientService.createDefaultClientContext(context));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static void deleteEfpm(String context, FPServer server, MessageSummary summary) throws ServiceException {
		try {
			getFplManager(server).deleteEfpm(summary, CuaClientService.createDefaultClientContext(context));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static String[] getCompleteFpls(String context, FPServer server, MessageSummary[] summaries) throws ServiceException {
		try {
			// All the summaries go to the server in one remote call, and the resulting array is
			// returned as the server gives it.
			return handleMethodResult(getFplManager(server).getCompleteFpls(summaries, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static MessageDetail getEfpm(String context, FPServer server, MessageSummary summary) throws ServiceException {
		try {
			return handleMethodResult(getFplManager(server).getEfpm(summary, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static FplHistory getFplHistoryForFpd(String context, FPServer server, String ifplId, FlightPlanFormat format, String efpmId) throws ServiceException {
		try {
			// The format and efpmId are passed on as given; only the context is built here.
			return handleMethodResult(getFplManager(server).getFplHistoryForFpd(ifplId, format, efpmId, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static FplHistory getFplHistoryForEfpm(String context, FPServer server, String efpmId) throws ServiceException {
		try {
			// This looks up a history by EFPM id alone, with no format, unlike
			// getFplHistoryForFpd.
			return handleMethodResult(getFplManager(server).getFplHistoryForEfpm(efpmId, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static String[] getIgnoredErrors(String context, FPServer server, String fplId) throws ServiceException {
		try {
			// The String array comes straight from the unwrapped result for the flight-plan id
			// that is given.
			return handleMethodResult(getFplManager(server).getIgnoredErrors(fplId, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static String getOriginalMessage(String context, FPServer server, FplIdentifier fplId) throws ServiceException {
		try {
			// This takes an FplIdentifier rather than the plain id string that getIgnoredErrors
			// takes.
			return handleMethodResult(getFplManager(server).getOriginalMessage(fplId, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static CalculatedTrajectory getProfilesForEfpm(String context, FPServer server, String groupId, String dataReleaseId) throws ServiceException {
		try {
			// Profiles for an EFPM are fetched by its group id, while getProfilesForFpd uses an
			// FPD key; both need a data release id.
			return handleMethodResult(getFplManager(server).getProfilesForEfpm(groupId, dataReleaseId, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static CalculatedTrajectory getProfilesForFpd(String context, FPServer server, String fpdKey, String dataReleaseId) throws ServiceException {
		try {
			// The fpdKey and dataReleaseId are passed on unchanged, and the trajectory returned is
			// the unwrapped value.
			return handleMethodResult(getFplManager(server).getProfilesForFpd(fpdKey, dataReleaseId, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static String getRouteField(String context, FPServer server, String efpmId, String groupId, String messageText) throws ServiceException {
		try {
			// The efpmId, groupId and messageText all go to the server in one call.
			return handleMethodResult(getFplManager(server).getRouteField(efpmId, groupId, messageText, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static RfpdKey getRplAccessKeys(String context, RPLServer server, SubmissionKey key, String rplText) throws ServiceException {
		try {
			// RPL calls take an RPLServer and reach the submission manager, not an FplManager.
			return handleMethodResult(getSubmissionManager(server).getRplAccessKeys(key, rplText, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static Rfpd[] getRplsOfSubmission(String context, RPLServer server, SubmissionKey key) throws ServiceException {
		try {
			// For the same RPLServer value, this uses the RPLs manager, not the submission manager
			// that getRplAccessKeys uses.
			return handleMethodResult(getRplsManager(server).getRplsOfSubmission(key, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static void referEfpm(String context, FPServer server, MessageSummary summary) throws ServiceException {
		try {
			// This is void like the delete calls, so only a RemoteCUAException is reported as a
			// ServiceException.
			getFplManager(server).referEfpm(summary, CuaClientService.createDefaultClientContext(context));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	public static String rejectEfpm(String context, FPServer server, MessageDetail detail) throws ServiceException {
		try {
			// Unlike referEfpm, this returns the unwrapped String result.
			return handleMethodResult(getFplManager(server).rejectEfpm(detail, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * The context comes third here, after the message text and its group.
	 */
	public static boolean isRequireManualRejectReason(String text, String groupId, String context, FPServer server) throws ServiceException {
		try {
			return handleMethodResult(getFplManager(server).isRequireManualRejectReason(text, groupId, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * The context comes third here, as in isRequireManualRejectReason.
	 */
	public static boolean isSpecialFlight(String text, String groupId, String context, FPServer server) throws ServiceException {
		try {
			return handleMethodResult(getFplManager(server).isSpecialFlight(text, groupId, CuaClientService.createDefaultClientContext(context)));
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
	}


	/**
	 * The server comes last here. Only IFPUV and IFPS are handled: any other value makes no remote
	 * call and returns null.
	 */
	public static CalculatedTrajectory plotRoute(String context, String route, String fplText, FPServer server) throws ServiceException {
		CalculatedTrajectory aRet = null;
		try {
			// A null server throws NullPointerException at this switch, before any connection is
			// made.
			switch (server) {
				case IFPUV:
					// The route and the FPL text are sent together in a single call to the IFPUV
					// Daedalus manager.
					aRet = handleMethodResult(CuaClientService.connect().getIfpuvFplDaedalusManager().plotRoute(route, fplText, CuaClientService.createDefaultClientContext(context)));
					break;
				case IFPS:
					// IFPS uses getFplDaedalusManager, whose name has no IFPS prefix, unlike
					// getIfpsFplManager in getFplManager.
					aRet = handleMethodResult(CuaClientService.connect().getFplDaedalusManager().plotRoute(route, fplText, CuaClientService.createDefaultClientContext(context)));
					break;
			}
		} catch (RemoteCUAException ex) {
			throw new ServiceException(CuaClientService.getDefaultMessage(ex));
		}
		return aRet;
	}


	/**
	 * Returns the value of a successful result. A failed result throws an unchecked
	 * IllegalStateException carrying the server's message.
	 */
	public static <T> T handleMethodResult(MethodResult<T> methodResult) {
		// Success is checked before the value is read, so the value of a failed result is never
		// returned, even when it is not null.
		if (!methodResult.isSuccess()) {
			throw new IllegalStateException(methodResult.getErrorMessage());
		}
		// A successful result with a null value returns null, and callers get no error for it.
		return methodResult.getValue();
	}


	/**
	 * An unmatched server throws IllegalArgumentException naming it; a null server fails with
	 * NullPointerException from the switch.
	 */
	private static FplManager getFplManager(FPServer server) throws RemoteCUAException {
		switch (server) {
			case IFPUV:
				// The manager is fetched through CuaClientService.connect on every lookup, because
				// nothing is cached in this class.
				return CuaClientService.connect().getIfpuvFplManager();
			case IFPS:
				return CuaClientService.connect().getIfpsFplManager();
			default:
				// FPServer does not override toString, so the message is the constant's name, the
				// same text that name() gives in the RPL lookups.
				throw new IllegalArgumentException(server.toString());
		}
	}

	/**
	 * RPLServer has only the RPL constant, so no value of it reaches the default branch; a null
	 * server fails at the switch with NullPointerException.
	 */
	private static SubmissionManager getSubmissionManager(RPLServer server) throws RemoteCUAException {
		switch (server) {
			case RPL:
				return CuaClientService.connect().getRplSubmissionManager();
			default:
				throw new IllegalArgumentException(server.name());
		}
	}

	/**
	 * This is the same lookup as getSubmissionManager, but it returns the RPLs manager for the
	 * server.
	 */
	private static RplsManager getRplsManager(RPLServer server) throws RemoteCUAException {
		switch (server) {
			case RPL:
				return CuaClientService.connect().getRplRplsManager();
			default:
				throw new IllegalArgumentException(server.name());
		}
	}
}
