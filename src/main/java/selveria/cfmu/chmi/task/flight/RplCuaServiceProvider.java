/*
 * Exposes static wrappers that forward RPL requests to remote CUA managers and turn the outcomes
 * into plain return values or a ServiceException. Each public method first gets a manager for the
 * given RPLServer through a private lookup that calls connect() and accepts only RPL. It then
 * builds a client context from the caller's context string, invokes the manager, and most wrappers
 * pass the returned MethodResult to handleMethodResult, which delegates to CuaServiceProvider. A
 * RemoteCUAException raised anywhere in that sequence, including inside connect(), is rethrown as
 * a ServiceException. The class keeps no fields, so on this side calls need no particular order.
 */
package selveria.cfmu.chmi.task.flight;

import static selveria.cfmu.chmi.task.cua.CuaClientService.connect;
import static selveria.cfmu.chmi.task.cua.CuaClientService.createDefaultClientContext;
import static selveria.cfmu.chmi.task.cua.CuaClientService.getDefaultMessage;

import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.domain.ActivityLogManager;
import selveria.cfmu.cua.client.chmi.domain.AoroWarningsManager;
import selveria.cfmu.cua.client.chmi.domain.BulkManager;
import selveria.cfmu.cua.client.chmi.domain.FlightAlertManager;
import selveria.cfmu.cua.client.chmi.domain.LoggingManager;
import selveria.cfmu.cua.client.chmi.domain.RegisterCallbackManager;
import selveria.cfmu.cua.client.chmi.domain.ReprocessingManager;
import selveria.cfmu.cua.client.chmi.domain.RplDaedalusManager;
import selveria.cfmu.cua.client.chmi.domain.RplsManager;
import selveria.cfmu.cua.client.chmi.domain.SubmissionManager;
import selveria.cfmu.cua.client.chmi.domain.SysInfoManager;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;
import selveria.cfmu.cua.domain.flight.rpl.AssociateResult;
import selveria.cfmu.cua.domain.flight.rpl.BulkExecutedRun;
import selveria.cfmu.cua.domain.flight.rpl.BulkGenerationParameters;
import selveria.cfmu.cua.domain.flight.rpl.BulkGenerationResult;
import selveria.cfmu.cua.domain.flight.rpl.BulkProcessorState;
import selveria.cfmu.cua.domain.flight.rpl.BulkRO;
import selveria.cfmu.cua.domain.flight.rpl.BulkScheduledRun;
import selveria.cfmu.cua.domain.flight.rpl.EnvNameChangeValidationCode;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChange;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChangeSet;
import selveria.cfmu.cua.domain.flight.rpl.ProcessInfo;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessInfo;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessingCounters;
import selveria.cfmu.cua.domain.flight.rpl.RfpAddressees;
import selveria.cfmu.cua.domain.flight.rpl.RfpSystemEvent;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.RfpdHistoryInfo;
import selveria.cfmu.cua.domain.flight.rpl.RfpdId;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;
import selveria.cfmu.cua.domain.flight.rpl.RfpdStat;
import selveria.cfmu.cua.domain.flight.rpl.RouteProfileEvent;
import selveria.cfmu.cua.domain.flight.rpl.RplFormat;
import selveria.cfmu.cua.domain.flight.rpl.RplIgnoredError;
import selveria.cfmu.cua.domain.flight.rpl.RplLogDetail;
import selveria.cfmu.cua.domain.flight.rpl.RplLogSummary;
import selveria.cfmu.cua.domain.flight.rpl.RplRfpdStatus;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionHistory;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSearchCriteria;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSource;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;
import selveria.cfmu.cua.domain.flight.shared.AN1LogFileNames;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogClassification;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogInfo;
import selveria.cfmu.cua.domain.flight.shared.AlertMessage;
import selveria.cfmu.cua.domain.flight.shared.AlertMessageId;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;
import selveria.cfmu.cua.domain.flight.shared.FlightError;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;
import selveria.cfmu.cua.domain.flight.shared.Operator;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteReply;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteRestrictions;
import selveria.cfmu.cua.domain.flight.shared.ServerLogFileNames;
import selveria.cfmu.cua.domain.flight.shared.SysParam;
import selveria.cfmu.cua.domain.flight.shared.SysParamSelector;

/**
 * All members are static and no fields exist, so each call stands alone; any state lives behind
 * connect() and the managers it hands back.
 */
public class RplCuaServiceProvider {

    /**
     * Private so that the class is used only through its static methods; nothing here ever creates
     * an instance.
     */
    private RplCuaServiceProvider() {

    }

    // ActivityLogManager
    public static ActivityLogInfo[] getActivityLogByClassification(final String context, final RPLServer server, final DateTime logTime,
                                                                    final ActivityLogClassification classification) throws ServiceException {
        // The manager lookup runs before createDefaultClientContext, because Java evaluates the
        // call's receiver ahead of its arguments. logTime and classification are passed through
        // unchanged, and the array comes back through handleMethodResult.
        try {
            return handleMethodResult(getActivityLogManager(server).getActivityLogByClassification(logTime, classification,
                    createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            // Only the text from getDefaultMessage(e) goes into the ServiceException; e is not
            // attached as a cause, so its stack trace is not carried along. Every wrapper below
            // translates errors the same way.
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    /**
     * Same flow as the classification query, but filtered by an operator string. A null or empty
     * operator is forwarded as is, and the remote manager decides what it means.
     */
    public static ActivityLogInfo[] getActivityLogByOperator(final String context, final RPLServer server, final DateTime logTime,
                                                             final String operator) throws ServiceException {
        try {
            return handleMethodResult(getActivityLogManager(server).getActivityLogByOperator(logTime, operator, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end ActivityLogManager

    // AoroWarningsManager
    public static void addAoroWarning(final String context, final RPLServer server, final String aoroId, final String warningMessage) throws ServiceException {
        // A void wrapper: the manager call's value is neither returned nor handed to
        // handleMethodResult. The caller learns of a failure only through the ServiceException
        // built from a RemoteCUAException.
        try {
            getAoroWarningsManager(server).addAoroWarning(aoroId, warningMessage, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    /**
     * The whole aoroIds array goes to the server in a single remote call. As in addAoroWarning,
     * nothing passes through handleMethodResult.
     */
    public static void deleteAoroWarnings(final String context, final RPLServer server, final String[] aoroIds) throws ServiceException {
        try {
            getAoroWarningsManager(server).deleteAoroWarnings(aoroIds, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    /**
     * Takes no filter. Apart from the server, the only input is the context string, which
     * createDefaultClientContext turns into the client context that every manager call needs.
     */
    public static AoroWarning[] getAllAoroWarnings(final String context, final RPLServer server) throws ServiceException {
        try {
            return handleMethodResult(getAoroWarningsManager(server).getAllAoroWarnings(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    /**
     * Applies one warningMessage to every id in aoroIds within a single call. This signature
     * cannot give each id its own message.
     */
    public static void updateAoroWarnings(final String context, final RPLServer server, final String[] aoroIds, final String warningMessage) throws ServiceException {
        try {
            getAoroWarningsManager(server).updateAoroWarnings(aoroIds, warningMessage, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end AoroWarningsManager

    // BulkManager
    public static void addBulkScheduledRun(final String context, final RPLServer server, final BulkScheduledRun aRun) throws ServiceException {
        // Forwards the run object as given and checks nothing on this side. Any rejection arrives
        // as a RemoteCUAException and is rethrown as a ServiceException.
        try {
            getBulkManager(server).addBulkScheduledRun(aRun, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    /**
     * An executed run is removed by its numeric id, whereas a scheduled run is removed by passing
     * the BulkScheduledRun object itself.
     */
    public static void deleteBulkExecutedRun(final String context, final RPLServer server, final int aRunId) throws ServiceException {
        try {
            getBulkManager(server).deleteBulkExecutedRun(aRunId, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    /**
     * Takes the full run object rather than an id, like addBulkScheduledRun. getBulkScheduledRuns
     * returns this element type, so a listed run can be passed straight back.
     */
    public static void deleteBulkScheduledRun(final String context, final RPLServer server, final BulkScheduledRun aRun) throws ServiceException {
        try {
            getBulkManager(server).deleteBulkScheduledRun(aRun, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    /**
     * Forwards aRunId, aForRos, aGenerationParameters and aAll in that order, followed by the
     * client context. How the aAll flag combines with aForRos is decided remotely, not here.
     */
    public static BulkGenerationResult[] generateBulkOutput(final String context, final RPLServer server, final int aRunId, final String[] aForRos,
                                                            final BulkGenerationParameters aGenerationParameters, final boolean aAll) throws ServiceException {
        try {
            return handleMethodResult(getBulkManager(server).generateBulkOutput(aRunId, aForRos, aGenerationParameters, aAll, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static BulkExecutedRun[] getBulkExecutedRuns(final String context, final RPLServer server) throws ServiceException {
        // No filtering or sorting happens on this side; the array is exactly what
        // handleMethodResult yields.
        try {
            return handleMethodResult(getBulkManager(server).getBulkExecutedRuns(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static BulkProcessorState getBulkProcessorState(final String context, final RPLServer server) throws ServiceException {
        // Returns a single state object rather than an array, unwrapped by the same generic
        // handleMethodResult.
        try {
            return handleMethodResult(getBulkManager(server).getBulkProcessorState(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static BulkRO[] getBulkRunRos(final String context, final RPLServer server, final int aRunId) throws ServiceException {
        // Scoped to one run through aRunId. An id the server does not know is reported by the
        // server, not checked here.
        try {
            return handleMethodResult(getBulkManager(server).getBulkRunRos(aRunId, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static BulkScheduledRun[] getBulkScheduledRuns(final String context, final RPLServer server) throws ServiceException {
        // Its elements have the type that addBulkScheduledRun and deleteBulkScheduledRun accept.
        try {
            return handleMethodResult(getBulkManager(server).getBulkScheduledRuns(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end BulkManager

    // FlightAlertManager
    public static void acknowledgeAlert(final String context, final RPLServer server, final AlertMessageId[] ids) throws ServiceException {
        try {
            // The ids array is forwarded whole in one remote call. Nothing is returned, and the
            // outcome does not go through handleMethodResult.
            getFlightAlertManager(server).acknowledgeAlert(ids, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void deleteAlert(final String context, final RPLServer server, final AlertMessageId[] ids) throws ServiceException {
        // Same shape as acknowledgeAlert; only the manager method invoked differs.
        try {
            getFlightAlertManager(server).deleteAlert(ids, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static AlertMessage[] getAlerts(final String context, final RPLServer server) throws ServiceException {
        // Reads the alerts through the flight-alert manager. isNewAlert is a separate query served
        // by the callback manager.
        try {
            return handleMethodResult(getFlightAlertManager(server).getAlerts(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static Operator[] getOperatorsList(final String context, final RPLServer server) throws ServiceException {
        // Served by the flight-alert manager, and the Operator array is unwrapped by
        // handleMethodResult.
        try {
            return handleMethodResult(getFlightAlertManager(server).getOperatorsList(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    /**
     * Both operators and sendToAllOperators are forwarded, and this wrapper does not reconcile
     * them. A non-empty list sent with the flag set reaches the server exactly as given.
     */
    public static void sendAlert(final String context, final RPLServer server, final String alertMsg, final String[] operators,
                                 final boolean sendToAllOperators) throws ServiceException {
        try {
            getFlightAlertManager(server).sendAlert(alertMsg, operators, sendToAllOperators, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end FlightAlertManager

    // LoggingManager
    public static String getBulkHistory(final String context, final RPLServer server, final String roId) throws ServiceException {
        try {
            // Returns the history of one roId as a single String, unlike getRfpdHistory, which
            // yields an array of records.
            return handleMethodResult(getLoggingManager(server).getBulkHistory(roId, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static RfpdHistoryInfo[] getRfpdHistory(final String context, final RPLServer server, final RfpdId rfpdId) throws ServiceException {
        // Keyed by RfpdId, the same id type that getRouteProfile takes.
        try {
            return handleMethodResult(getLoggingManager(server).getRfpdHistory(rfpdId, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionHistory getSubmissionHistory(final String context, final RPLServer server, final SubmissionKey key) throws ServiceException {
        // Keyed by SubmissionKey, the handle the submission-manager wrappers also use. One history
        // object comes back, not an array.
        try {
            return handleMethodResult(getLoggingManager(server).getSubmissionHistory(key, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end LoggingManager

    // RegisterCallbackManager
    public static int add(final String context, final RPLServer server) throws ServiceException {
        try {
            // The int return unboxes the Integer that the generic handleMethodResult yields, so a
            // null result would throw NullPointerException here instead of a ServiceException.
            return handleMethodResult(getRegisterCallbackManager(server).add(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static boolean isNewAlert(final String context, final RPLServer server) throws ServiceException {
        // Queries the callback manager, the same one that add and remove use. The Boolean from
        // handleMethodResult is unboxed, with the same null caveat as add.
        try {
            return handleMethodResult(getRegisterCallbackManager(server).isNewAlert(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void remove(final String context, final RPLServer server) throws ServiceException {
        // Counterpart of add on the same manager. It takes no id, only the client context built
        // from context, and its outcome does not go through handleMethodResult.
        try {
            getRegisterCallbackManager(server).remove(createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end RegisterCallbackManager

    // ReprocessingManager
    public static EnvironmentChangeSet addEnvChange(final String context, final RPLServer server, final EnvironmentChange change) throws ServiceException {
        try {
            // Returns an EnvironmentChangeSet instead of void, so the caller gets a set object
            // from the same call that adds the change.
            return handleMethodResult(getReprocessingManager(server).addEnvChange(change, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static EnvironmentChangeSet deleteEnvChange(final String context, final RPLServer server, final EnvironmentChange change) throws ServiceException {
        // Mirrors addEnvChange: one change goes in and one EnvironmentChangeSet comes out, both
        // through the reprocessing manager.
        try {
            return handleMethodResult(getReprocessingManager(server).deleteEnvChange(change, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void deleteEnvChangesSet(final String context, final RPLServer server, final DateTime applicableFrom) throws ServiceException {
        // The set is identified by its applicableFrom DateTime rather than by a set object.
        // Nothing is returned or passed to handleMethodResult.
        try {
            getReprocessingManager(server).deleteEnvChangesSet(applicableFrom, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String[] generateReport(final String context, final RPLServer server) throws ServiceException {
        // Takes no input besides the server and context; the report arrives as a String array.
        try {
            return handleMethodResult(getReprocessingManager(server).generateReport(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static EnvironmentChange[] getEnvChanges(final String context, final RPLServer server, final DateTime timeStamp) throws ServiceException {
        // Filters by a single timeStamp, and the DateTime is forwarded without conversion.
        try {
            return handleMethodResult(getReprocessingManager(server).getEnvChanges(timeStamp, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static EnvironmentChangeSet[] getEnvChangesSets(final String context, final RPLServer server) throws ServiceException {
        // Lists every set with no filter. deleteEnvChangesSet takes a DateTime rather than one of
        // these objects.
        try {
            return handleMethodResult(getReprocessingManager(server).getEnvChangesSets(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static DateTime getLastProcessingDate(final String context, final RPLServer server) throws ServiceException {
        // Unwraps a DateTime. Like every getter here, it does a fresh lookup through connect() on
        // each call.
        try {
            return handleMethodResult(getReprocessingManager(server).getLastProcessingDate(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static ReprocessInfo getProcessingResults(final String context, final RPLServer server) throws ServiceException {
        // Returns a ReprocessInfo. This is a different type from the ProcessInfo that
        // getProcessInfo obtains from the submission manager.
        try {
            return handleMethodResult(getReprocessingManager(server).getProcessingResults(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static ReprocessingCounters getReprocessingCounters(final String context, final RPLServer server) throws ServiceException {
        // Returns a single counters object and needs no arguments beyond the server and context.
        try {
            return handleMethodResult(getReprocessingManager(server).getReprocessingCounters(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static RplLogDetail[] getRplLogDetail(final String context, final RPLServer server, final RplLogSummary[] rplSummary) throws ServiceException {
        // Its input type is the RplLogSummary that getRplLogSummaryList returns, so a summary list
        // can be passed back to fetch details for all entries in one call.
        try {
            return handleMethodResult(getReprocessingManager(server).getRplLogDetail(rplSummary, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static RplLogSummary[] getRplLogSummaryList(final String context, final RPLServer server, final RplLogSummary rplSelectionCriteria,
                                                       final int maxResultNumber) throws ServiceException {
        try {
            // The same RplLogSummary type serves as both filter and result. maxResultNumber is
            // forwarded without any bounds check, so the server decides what zero or a negative
            // value means.
            return handleMethodResult(getReprocessingManager(server).getRplLogSummaryList(rplSelectionCriteria, maxResultNumber, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static boolean newEnvIsLoaded(final String context, final RPLServer server) throws ServiceException {
        try {
            // The Boolean from handleMethodResult is unboxed into the boolean return, so a null
            // result throws NullPointerException here.
            return handleMethodResult(getReprocessingManager(server).newEnvIsLoaded(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static DateTime nextAiracDate(final String context, final RPLServer server) throws ServiceException {
        try {
            // Reads a DateTime from the reprocessing manager. Nothing is cached on this side, so
            // each call performs a new lookup.
            return handleMethodResult(getReprocessingManager(server).nextAiracDate(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void startReprocessing(final String context, final RPLServer server, final DateTime envStartTime) throws ServiceException {
        try {
            // The result still passes through handleMethodResult and its value is then dropped.
            // Whatever that shared handler does with the outcome applies even though the method
            // returns nothing.
            handleMethodResult(getReprocessingManager(server).startReprocessing(envStartTime, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static EnvNameChangeValidationCode validateEnvChange(final String context, final RPLServer server, final EnvironmentChange change) throws ServiceException {
        try {
            // Returns an EnvNameChangeValidationCode for the given change. Whether to follow up
            // with addEnvChange is left to the caller.
            return handleMethodResult(getReprocessingManager(server).validateEnvChange(change, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end ReprocessingManager

    // RplDaedalusManager
    public static CalculatedTrajectory plotRoute(final String context, final RPLServer server, final SubmissionKey key, final String field15c,
                                                 final String rplText) throws ServiceException {
        try {
            // Forwards key, field15c and rplText in that order, before the context, and returns
            // the CalculatedTrajectory unwrapped.
            return handleMethodResult(getRplDaedalusManager(server).plotRoute(key, field15c, rplText, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static ProposeRouteReply proposeRoutes(final String context, final RPLServer server, final SubmissionKey key, final String messageText,
                                                  final ProposeRouteRestrictions options) throws ServiceException {
        try {
            // The options restrictions are passed through unchanged, and a single
            // ProposeRouteReply is returned.
            return handleMethodResult(getRplDaedalusManager(server).proposeRoutes(key, messageText, options, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String replaceRoute(final String context, final RPLServer server, final String field15, final String rplText,
                                      final String submissionText) throws ServiceException {
        try {
            // Returns a String produced remotely from field15, rplText and submissionText; no text
            // is processed on this side.
            return handleMethodResult(getRplDaedalusManager(server).replaceRoute(field15, rplText, submissionText, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end RplDaedalusManager

    // RplsManager
    public static void applySuspensionMeasure(final String context, final RPLServer server, final SuspensionMeasure suspensionMeasure,
                                              final boolean isModifying) throws ServiceException {
        try {
            // isModifying is forwarded as given, and the result is neither returned nor passed to
            // handleMethodResult. checkSuspensionMeasure takes the same pair of arguments.
            getRplsManager(server).applySuspensionMeasure(suspensionMeasure, isModifying, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String checkSuspensionMeasure(final String context, final RPLServer server, final SuspensionMeasure suspensionMeasure,
                                                final boolean isModifying) throws ServiceException {
        try {
            // Takes the same measure and isModifying flag as applySuspensionMeasure but returns a
            // String. A caller can therefore run it first with identical arguments.
            return handleMethodResult(getRplsManager(server).checkSuspensionMeasure(suspensionMeasure, isModifying, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void closeRpls(final String context, final RPLServer server, final Rfpd[] rfpds) throws ServiceException {
        try {
            // Sends all given Rfpd objects in one remote call. No result is returned, and nothing
            // goes through handleMethodResult.
            getRplsManager(server).closeRpls(rfpds, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SuspensionMeasure createEmptySuspensionMeasure(final String context, final RPLServer server) throws ServiceException {
        try {
            // The blank SuspensionMeasure is produced by the server rather than constructed
            // locally.
            return handleMethodResult(getRplsManager(server).createEmptySuspensionMeasure(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionKey createSubmissionFromRpls(final String context, final RPLServer server, final Rfpd[] rfpds) throws ServiceException {
        try {
            // Returns the new SubmissionKey, the handle that the submission-manager wrappers below
            // take.
            return handleMethodResult(getRplsManager(server).createSubmissionFromRpls(rfpds, createDefaultClientContext(context)));

        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String createSubmissionFromRplsQuery(final String context, final RPLServer server, final Rfpd rfpd) throws ServiceException {
        try {
            // Takes a single Rfpd, unlike createSubmissionFromRpls, which takes an array, and
            // returns a String instead of a key.
            return handleMethodResult(getRplsManager(server).createSubmissionFromRplsQuery(rfpd, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void deleteSuspensionMeasure(final String context, final RPLServer server, final SuspensionMeasure[] suspensionMeasures) throws ServiceException {
        try {
            // Accepts an array despite the singular name, and all measures go to the server in one
            // call. The outcome does not go through handleMethodResult.
            getRplsManager(server).deleteSuspensionMeasure(suspensionMeasures, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static RfpSystemEvent[] getNextEvent(final String context, final RPLServer server, final Rfpd[] rfpds) throws ServiceException {
        try {
            // Makes one call for the whole rfpds array and returns an RfpSystemEvent array.
            return handleMethodResult(getRplsManager(server).getNextEvent(rfpds, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static RouteProfileEvent[] getRouteProfile(final String context, final RPLServer server, final RfpdId rfpdId, final RplRfpdStatus aStatus) throws ServiceException {
        try {
            // Pairs an RfpdId with an RplRfpdStatus; both are forwarded unchanged.
            return handleMethodResult(getRplsManager(server).getRouteProfile(rfpdId, aStatus, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String[] getRplFlightPlanData(final String context, final RPLServer server, final Rfpd[] rfpds, final RplFormat format) throws ServiceException {
        try {
            // format selects the RplFormat applied remotely, and a single String array comes back
            // for all the rfpds.
            return handleMethodResult(getRplsManager(server).getRplFlightPlanData(rfpds, format, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static Rfpd[] getRplsForSuspensionMeasure(final String context, final RPLServer server, final SuspensionMeasure suspensionMeasure) throws ServiceException {
        try {
            // Returns the Rfpd entries for one measure. closeRpls and getNextEvent accept this
            // same type.
            return handleMethodResult(getRplsManager(server).getRplsForSuspensionMeasure(suspensionMeasure, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static Rfpd[] getRplsSummaries(final String context, final RPLServer server, final Rfpd rfpd, final int maxResultCount) throws ServiceException {
        try {
            // Here an Rfpd serves as the search template and maxResultCount caps the number of
            // results; the count is not checked locally.
            return handleMethodResult(getRplsManager(server).getRplsSummaries(rfpd, maxResultCount, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String[] getRplStatFlightPlanData(final String context, final RPLServer server, final RfpdStat[] stats, final RplFormat format) throws ServiceException {
        try {
            // Counterpart of getRplFlightPlanData for RfpdStat rows, which is the type getRplStats
            // returns.
            return handleMethodResult(getRplsManager(server).getRplStatFlightPlanData(stats, format, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static RfpdStat[] getRplStats(final String context, final RPLServer server, final Rfpd rfpd, final int maxResultCount) throws ServiceException {
        try {
            // Takes the same template-and-limit arguments as getRplsSummaries but yields RfpdStat
            // rows.
            return handleMethodResult(getRplsManager(server).getRplStats(rfpd, maxResultCount, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static int getRplSummaryCount(final String context, final RPLServer server, final Rfpd rfpd) throws ServiceException {
        try {
            // Counts matches for an Rfpd template and has no limit argument. The Integer from
            // handleMethodResult is unboxed into the int return.
            return handleMethodResult(getRplsManager(server).getRplSummaryCount(rfpd, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionKey getSubmissionOfRfp(final String context, final RPLServer server, final Rfpd rfpd) throws ServiceException {
        try {
            // Maps one Rfpd back to a SubmissionKey that the submission-manager wrappers accept.
            return handleMethodResult(getRplsManager(server).getSubmissionOfRfp(rfpd, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SuspensionMeasure[] getSuspensionMeasures(final String context, final RPLServer server, final RfpdKey suspensionCriteria,
                                                            final boolean allSuspensions) throws ServiceException {
        try {
            // Uses an RfpdKey as the criteria, together with allSuspensions; both are forwarded
            // unchanged.
            return handleMethodResult(getRplsManager(server).getSuspensionMeasures(suspensionCriteria, allSuspensions, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static RfpAddressees[] ifpsAddressesList(final String context, final RPLServer server, final Rfpd[] rfpds) throws ServiceException {
        try {
            // Returns one RfpAddressees array for all the given rfpds from a single call.
            return handleMethodResult(getRplsManager(server).ifpsAddressesList(rfpds, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String reportRplsSummaries(final String context, final RPLServer server, final Rfpd rfpd, final int maxResultCount) throws ServiceException {
        try {
            // Takes the same template and limit as getRplsSummaries, but the result arrives as one
            // String.
            return handleMethodResult(getRplsManager(server).reportRplsSummaries(rfpd, maxResultCount, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end RplsManager

    // SubmissionManager
    public static void addIgnoredError(final String context, final RPLServer server, final FlightError error) throws ServiceException {
        try {
            // Takes a FlightError, whereas removeIgnoredError takes an RplIgnoredError as listed
            // by getIgnoredErrors. Unlike removeIgnoredError, this wrapper hands nothing to
            // handleMethodResult.
            getSubmissionManager(server).addIgnoredError(error, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String appendToReferredSubmission(final String context, final RPLServer server, final SubmissionKey key, final boolean referAllInvalid,
                                                    final boolean referAllPending, final String oldRplsToRefer) throws ServiceException {
        try {
            // Forwards key, referAllInvalid, referAllPending and oldRplsToRefer in that order.
            // Swapping the two adjacent booleans would still compile, so keep their order when
            // editing.
            return handleMethodResult(getSubmissionManager(server).appendToReferredSubmission(key, referAllInvalid, referAllPending, oldRplsToRefer,
                    createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionDetail beginEdit(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // Returns a SubmissionDetail. This wrapper tracks nothing, so pairing it with endEdit
            // on the same key is up to the caller.
            return handleMethodResult(getSubmissionManager(server).beginEdit(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionKey create(final String context, final RPLServer server, final String submissionText, final SubmissionSource source, final String filename)
            throws ServiceException {
        try {
            // Returns the SubmissionKey that identifies the new submission to the other wrappers.
            // submissionText, source and filename are forwarded as given.
            return handleMethodResult(getSubmissionManager(server).create(submissionText, source, filename, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void delete(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // Nothing is returned, and the outcome does not go through handleMethodResult. Only a
            // RemoteCUAException reports failure.
            getSubmissionManager(server).delete(submissionKey, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionDetail deleteMessagesWithErrors(final String context, final RPLServer server, final SubmissionKey key) throws ServiceException {
        try {
            // Returns a SubmissionDetail for the key from the same remote call.
            return handleMethodResult(getSubmissionManager(server).deleteMessagesWithErrors(key, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionDetail doLoad(final String context, final RPLServer server, final SubmissionKey submissionKey, final String submissionText,
                                          final boolean ignoreError, final boolean force) throws ServiceException {
        try {
            // ignoreError and force are adjacent booleans forwarded in that order. doPreprocess
            // has the identical signature, so a call to one can be mistaken for the other.
            return handleMethodResult(getSubmissionManager(server).doLoad(submissionKey, submissionText, ignoreError, force,
                    createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionDetail doPreprocess(final String context, final RPLServer server, final SubmissionKey submissionKey, final String submissionText,
                                                final boolean ignoreError, final boolean force) throws ServiceException {
        try {
            // Arguments are identical to doLoad; only the manager method invoked differs.
            return handleMethodResult(getSubmissionManager(server).doPreprocess(submissionKey, submissionText, ignoreError, force,
                    createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionDetail doProcess(final String context, final RPLServer server, final SubmissionKey submissionKey, final String submissionText,
                                             final boolean ignoreError) throws ServiceException {
        try {
            // Like doPreprocess, but without the force flag.
            return handleMethodResult(getSubmissionManager(server).doProcess(submissionKey, submissionText, ignoreError, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void doSave(final String context, final RPLServer server, final SubmissionKey submissionKey, final String submissionText) throws ServiceException {
        try {
            // Sends the text for the key. It returns nothing, and the outcome does not go through
            // handleMethodResult.
            getSubmissionManager(server).doSave(submissionKey, submissionText, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void endEdit(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // Void and not routed through handleMethodResult; it takes the same key as beginEdit.
            getSubmissionManager(server).endEdit(submissionKey, createDefaultClientContext(context));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String getAdditionalInfo(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // The reader paired with setAdditionalInfo on the same SubmissionKey.
            return handleMethodResult(getSubmissionManager(server).getAdditionalInfo(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String getFileName(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // Returns the file name stored remotely for the key, as a String.
            return handleMethodResult(getSubmissionManager(server).getFileName(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static RplIgnoredError[] getIgnoredErrors(final String context, final RPLServer server) throws ServiceException {
        try {
            // Lists RplIgnoredError entries, which is the type removeIgnoredError accepts.
            return handleMethodResult(getSubmissionManager(server).getIgnoredErrors(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static ProcessInfo getProcessInfo(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // Returns a ProcessInfo for one submission; it is not the ReprocessInfo from
            // getProcessingResults.
            return handleMethodResult(getSubmissionManager(server).getProcessInfo(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String getProcessingReport(final String context, final RPLServer server, final SubmissionKey submissionKey, final boolean asText) throws ServiceException {
        try {
            // asText is forwarded unchanged; in either case the report arrives as a String.
            return handleMethodResult(getSubmissionManager(server).getProcessingReport(submissionKey, asText, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static AssociateResult[] getRfpdAssociations(final String context, final RPLServer server, final SubmissionKey key, final int lineNr) throws ServiceException {
        try {
            // lineNr selects a line within the submission and is not range-checked here.
            return handleMethodResult(getSubmissionManager(server).getRfpdAssociations(key, lineNr, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String getRfpdProperties(final String context, final RPLServer server, final SubmissionKey key, final int lineNr) throws ServiceException {
        try {
            // Uses the same key and lineNr pair as getRfpdAssociations but returns a String.
            return handleMethodResult(getSubmissionManager(server).getRfpdProperties(key, lineNr, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionDetail getSubmissionDetail(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // Fetches one SubmissionDetail by key; no local state records which submission was
            // read.
            return handleMethodResult(getSubmissionManager(server).getSubmissionDetail(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionSummary[] getSubmissionList(final String context, final RPLServer server, final SubmissionSearchCriteria searchCriteria)
            throws ServiceException {
        try {
            // Returns SubmissionSummary entries, the type that isMergable compares.
            return handleMethodResult(getSubmissionManager(server).getSubmissionList(searchCriteria, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static boolean isLocked(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // The Boolean from handleMethodResult is unboxed into the boolean return.
            return handleMethodResult(getSubmissionManager(server).isLocked(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static boolean isMergable(final String context, final RPLServer server, final SubmissionSummary source, final SubmissionSummary target) throws ServiceException {
        try {
            // Compares two SubmissionSummary objects, whereas merge takes two SubmissionKey
            // values.
            return handleMethodResult(getSubmissionManager(server).isMergable(source, target, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static boolean lock(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // Returns the boolean the server reports for the lock call, whereas unlock is void.
            return handleMethodResult(getSubmissionManager(server).lock(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionSummary[] merge(final String context, final RPLServer server, final SubmissionKey source, final SubmissionKey target) throws ServiceException {
        try {
            // source and target are passed in that order, and the result is an array of summaries.
            return handleMethodResult(getSubmissionManager(server).merge(source, target, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionDetail referSubmission(final String context, final RPLServer server, final SubmissionKey submissionKey, final String referText,
                                                   final String nonReferText, final boolean referAll) throws ServiceException {
        try {
            // Forwards submissionKey, referText, nonReferText and referAll in that order before
            // the context.
            return handleMethodResult(getSubmissionManager(server).referSubmission(submissionKey, referText, nonReferText, referAll,
                    createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void removeIgnoredError(final String context, final RPLServer server, final RplIgnoredError error) throws ServiceException {
        try {
            // The result passes through handleMethodResult and its value is discarded, so that
            // handler's treatment of the outcome still applies.
            handleMethodResult(getSubmissionManager(server).removeIgnoredError(error, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void setAdditionalInfo(final String context, final RPLServer server, final SubmissionKey submissionKey, final String additionalInfo)
            throws ServiceException {
        try {
            // The result is routed through handleMethodResult and discarded, just as in
            // removeIgnoredError.
            handleMethodResult(getSubmissionManager(server).setAdditionalInfo(submissionKey, additionalInfo, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void stopProcessing(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // The result goes through handleMethodResult even though nothing is returned to the
            // caller.
            handleMethodResult(getSubmissionManager(server).stopProcessing(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SubmissionDetail undoProcessing(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // Returns a SubmissionDetail for the key once the remote call completes.
            return handleMethodResult(getSubmissionManager(server).undoProcessing(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void unlock(final String context, final RPLServer server, final SubmissionKey submissionKey) throws ServiceException {
        try {
            // Void, but unlike endEdit the result still goes through handleMethodResult.
            handleMethodResult(getSubmissionManager(server).unlock(submissionKey, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void unlockInactiveRpls(final String context, final RPLServer server) throws ServiceException {
        try {
            // Takes no key and applies to the server as a whole; the result goes through
            // handleMethodResult and is discarded.
            handleMethodResult(getSubmissionManager(server).unlockInactiveRpls(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end SubmissionManager

    // SysInfoManager
    public static AN1LogFileNames getAN1LogFileNames(final String context, final RPLServer server) throws ServiceException {
        try {
            // Returns a single AN1LogFileNames object from the system-info manager.
            return handleMethodResult(getSysInfoManager(server).getAN1LogFileNames(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static FtpParameter getFTPServerName(final String context, final RPLServer server) throws ServiceException {
        try {
            // Returns an FtpParameter object, not a String, despite the method name.
            return handleMethodResult(getSysInfoManager(server).getFTPServerName(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String[] getLocalSysInfo(final String context, final RPLServer server) throws ServiceException {
        try {
            // Returns a String array of local system info; getRemoteSysInfo is its counterpart
            // with the same shape.
            return handleMethodResult(getSysInfoManager(server).getLocalSysInfo(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static ServerLogFileNames getLogFileNames(final String context, final RPLServer server) throws ServiceException {
        try {
            // Returns a ServerLogFileNames object, a different type from the one
            // getAN1LogFileNames returns.
            return handleMethodResult(getSysInfoManager(server).getLogFileNames(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static String[] getRemoteSysInfo(final String context, final RPLServer server) throws ServiceException {
        try {
            // Counterpart of getLocalSysInfo, with the same String array result.
            return handleMethodResult(getSysInfoManager(server).getRemoteSysInfo(createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static SysParam[] getSystemParameters(final String context, final RPLServer server, final SysParamSelector which) throws ServiceException {
        try {
            // which selects the parameters, and the SysParam array comes back unwrapped.
            return handleMethodResult(getSysInfoManager(server).getSystemParameters(which, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    public static void setSystemParameters(final String context, final RPLServer server, final SysParam[] newVals) throws ServiceException {
        try {
            // Takes the whole newVals array in one call. The result goes through
            // handleMethodResult and is not returned.
            handleMethodResult(getSysInfoManager(server).setSystemParameters(newVals, createDefaultClientContext(context)));
        } catch (final RemoteCUAException e) {
            throw new ServiceException(getDefaultMessage(e));
        }
    }

    // end SysInfoManager

    private static SysInfoManager getSysInfoManager(final RPLServer server) throws RemoteCUAException {
        // Switching on a null server throws NullPointerException before any case is tested. That
        // exception is unchecked, so the callers' RemoteCUAException catch does not convert it.
        switch (server) {
            case RPL:
                // connect() runs on every lookup, so every public call performs its own connect;
                // any reuse happens inside CuaClientService.
                return connect().getRplSysInfoManager();
            default:
                // Any constant other than RPL fails with an IllegalArgumentException whose message
                // is server.toString(). Being unchecked, it escapes the public wrappers without
                // becoming a ServiceException.
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static BulkManager getBulkManager(final RPLServer server) throws RemoteCUAException {
        // Same RPL-only dispatch as getSysInfoManager, resolving the bulk manager through
        // connect().
        switch (server) {
            case RPL:
                return connect().getRplBulkManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static ReprocessingManager getReprocessingManager(final RPLServer server) throws RemoteCUAException {
        // Serves every reprocessing and environment-change wrapper; only RPL resolves.
        switch (server) {
            case RPL:
                return connect().getRplReprocessingManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static LoggingManager getLoggingManager(final RPLServer server) throws RemoteCUAException {
        // Serves the three history wrappers; any other server value raises
        // IllegalArgumentException.
        switch (server) {
            case RPL:
                return connect().getRplLoggingManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static RplDaedalusManager getRplDaedalusManager(final RPLServer server) throws RemoteCUAException {
        // Resolves the manager behind plotRoute, proposeRoutes and replaceRoute; only RPL is
        // handled.
        switch (server) {
            case RPL:
                return connect().getRplRplDaedalusManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static ActivityLogManager getActivityLogManager(final RPLServer server) throws RemoteCUAException {
        // Backs both activity-log queries; the connect() call sits inside their try block, so its
        // RemoteCUAException is translated.
        switch (server) {
            case RPL:
                return connect().getRplActivityLogManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static RplsManager getRplsManager(final RPLServer server) throws RemoteCUAException {
        // The manager for every RplsManager wrapper; non-RPL values raise
        // IllegalArgumentException.
        switch (server) {
            case RPL:
                return connect().getRplRplsManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static AoroWarningsManager getAoroWarningsManager(final RPLServer server) throws RemoteCUAException {
        // Backs the AORO warning wrappers through the same RPL-only switch.
        switch (server) {
            case RPL:
                return connect().getRplAoroWarningsManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static FlightAlertManager getFlightAlertManager(final RPLServer server) throws RemoteCUAException {
        // Shared by the alert, operator-list and sendAlert wrappers.
        switch (server) {
            case RPL:
                return connect().getRplFlightAlertManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static SubmissionManager getSubmissionManager(final RPLServer server) throws RemoteCUAException {
        // Used by the largest group of wrappers; a connect() failure here surfaces to them as a
        // ServiceException.
        switch (server) {
            case RPL:
                return connect().getRplSubmissionManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    private static RegisterCallbackManager getRegisterCallbackManager(final RPLServer server) throws RemoteCUAException {
        // Backs add, isNewAlert and remove; only RPL resolves.
        switch (server) {
            case RPL:
                return connect().getRplRegisterCallbackManager();
            default:
                throw new IllegalArgumentException(server.toString());
        }
    }

    /**
     * Public, generic pass-through to CuaServiceProvider.handleMethodResult, so T is inferred from
     * each manager's MethodResult type and every wrapper here unwraps results the same way.
     */
    public static <T> T handleMethodResult(final MethodResult<T> methodResult) {
        return CuaServiceProvider.handleMethodResult(methodResult);
    }
}
