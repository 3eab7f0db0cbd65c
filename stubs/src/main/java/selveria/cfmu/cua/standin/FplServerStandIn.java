/* Stand-in for the flight-plan server: the IFPS or IFPUV server, with the flight plans it holds. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.domain.FplDaedalusManager;
import selveria.cfmu.cua.client.chmi.domain.FplManager;
import selveria.cfmu.cua.client.chmi.domain.FplRegisterCallbackManager;
import selveria.cfmu.cua.client.chmi.domain.FplSysInfoManager;
import selveria.cfmu.cua.client.chmi.domain.IfpuvFplDaedalusManager;
import selveria.cfmu.cua.client.chmi.domain.IfpuvValidationManager;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.ifps.CheckAddressReply;
import selveria.cfmu.cua.domain.flight.ifps.CheckReply;
import selveria.cfmu.cua.domain.flight.ifps.EfpmGroupInfo;
import selveria.cfmu.cua.domain.flight.ifps.ErrorClass;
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
import selveria.cfmu.cua.domain.flight.ifps.MessageError;
import selveria.cfmu.cua.domain.flight.ifps.MessageKeys;
import selveria.cfmu.cua.domain.flight.ifps.MessageList;
import selveria.cfmu.cua.domain.flight.ifps.MessageOriginator;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.ifps.MonitoringMatch;
import selveria.cfmu.cua.domain.flight.ifps.OperatingMode;
import selveria.cfmu.cua.domain.flight.ifps.PeriodFormat;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswer;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswerFpmStatus;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingQuestion;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;
import selveria.cfmu.cua.domain.flight.shared.FlightError;
import selveria.cfmu.cua.domain.flight.shared.FlightErrorStatus;
import selveria.cfmu.cua.domain.flight.shared.FlightPlanValidationReply;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteReply;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteRestrictions;
import selveria.cfmu.cua.domain.flight.shared.ProposedRoute;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An IFPS or IFPUV server: its flight plans, the edit locks on its EFPM groups, its IFPU groups, error
 * catalogue and criteria, and its route tools. Alerts, activity log and system information are in CommonStandIn.
 */
public class FplServerStandIn extends CommonStandIn implements FplManager, FplRegisterCallbackManager, FplSysInfoManager, FplDaedalusManager, IfpuvFplDaedalusManager, IfpuvValidationManager {

	/**
	 * A flight plan the server holds: its message (summary with ids, group key and keys, text, FPD key)
	 * and what only the server knows of it. A message with an EFPM id is an invalid EFPM of its group.
	 */
	public static class StoredFpl {
		public MessageDetail detail;
		public FplHistory history;
		public String originalMessage;
		public String[] ignoredErrors;
		public String ao4dProfile;
		public boolean transmittable;
		public boolean isProtected;
		public boolean compliant;
		public boolean referred;

		public StoredFpl(MessageDetail detail) {
			this.detail = detail;
		}
	}

	/**
	 * A message the server was asked to send: the call, the message id and text, the addresses, and the
	 * call's flag (toBeLogged for transmitEfpm, isFpl for transmitFpd).
	 */
	public static class Transmission {
		public final String call;
		public final String id;
		public final String text;
		public final Object[] originators;
		public final boolean flag;

		public Transmission(String call, String id, String text, Object[] originators, boolean flag) {
			this.call = call;
			this.id = id;
			this.text = text;
			this.originators = originators;
			this.flag = flag;
		}
	}

	/**
	 * The route field (ICAO field 15) of a flight-plan text: cruising speed, level and route, up to the next field.
	 */
	private static final Pattern ROUTE_FIELD = Pattern.compile("-((?:[NK]\\d{4}|M\\d{3})(?:[FA]\\d{3}|[SM]\\d{4}|VFR)[^-)]*?)\\s*(?=[-)]|$)");

	public final List<StoredFpl> storedFpls = new ArrayList<>();
	/** What the transmit calls were sent, in order. */
	public final List<Transmission> transmissions = new ArrayList<>();
	/** The question a check asks for a message text, until the check carries an answer to it. */
	public final Map<String, ProcessingQuestion> questions = new HashMap<>();
	/** Message texts whose rejection needs a reason typed by the operator. */
	public final Set<String> manualRejectReasonTexts = new HashSet<>();
	/** Message texts of special flights. */
	public final Set<String> specialFlightTexts = new HashSet<>();
	/** Addresses the server knows; checkAddressList answers the others as unknown. */
	public final Set<String> knownAddresses = new HashSet<>();
	/** Users whose clients are inactive; unlockInactiveFpls releases their locks. */
	public final Set<String> inactiveUsers = new HashSet<>();
	/** The name of this IFPU. */
	public String ifpuName;
	/** The IFPU groups with their responsible and backup IFPUs. */
	public final List<IfpuGroup> ifpuGroups = new ArrayList<>();
	/** The error catalogue, one entry per error code. */
	public final List<ErrorDescription> errorCatalogue = new ArrayList<>();
	/** The global exemption criteria. */
	public String[] globalCriteria;
	/** The message-monitoring catalogue. */
	public List<MonitoringMatch> monitoringCatalogue = new ArrayList<>();
	/** The data release trajectories are calculated in when the request names none. */
	public String currentDataReleaseId;

	/**
	 * The user editing each locked EFPM group, by group id.
	 */
	private final Map<String, String> locks = new LinkedHashMap<>();

	// Flight plans

	@Override
	public synchronized MethodResult<MessageList> getByID(String id, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(list(List.of(get(id).detail.getMessageSummary().copy())));
	}

	/**
	 * The flight plans whose keys equal each criterion given; a blank criterion matches all.
	 */
	@Override
	public synchronized MethodResult<GetByCriteriaReply> getByCriteria(FplQueryCriteria criteria, ClientContext context) {
		final List<MessageSummary> found = new ArrayList<>();
		for (StoredFpl fpl : storedFpls) {
			final MessageSummary summary = fpl.detail.getMessageSummary();
			final MessageKeys keys = summary.getKeys() == null ? new MessageKeys() : summary.getKeys();
			if (matches(criteria.getAircId(), keys.getAircId()) && matches(criteria.getAdep(), keys.getAdep()) && matches(criteria.getAdes(), keys.getAdes())) {
				found.add(summary.copy());
			}
		}
		final GetByCriteriaReply reply = new GetByCriteriaReply();
		reply.setList(list(found));
		return MethodResult.success(reply);
	}

	@Override
	public synchronized MethodResult<String[]> getMessagesTexts(MessageSummary[] summaries, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(texts(summaries));
	}

	@Override
	public synchronized MethodResult<String[]> getCompleteFpls(MessageSummary[] summaries, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(texts(summaries));
	}

	@Override
	public synchronized MethodResult<MessageDetail> getEfpm(MessageSummary summary, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(get(summary).detail.copy());
	}

	@Override
	public synchronized MethodResult<MessageDetail> createCopyFpl(MessageSummary summary, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(get(summary).detail.copy());
	}

	@Override
	public synchronized MethodResult<FplHistory> getFplHistoryForFpd(String ifplId, FlightPlanFormat format, String efpmId, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(get(ifplId).history);
	}

	@Override
	public synchronized MethodResult<FplHistory> getFplHistoryForEfpm(String efpmId, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(get(efpmId).history);
	}

	@Override
	public synchronized MethodResult<String> getOriginalMessage(FplIdentifier fplId, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(get(fplId.getId()).originalMessage);
	}

	@Override
	public synchronized MethodResult<String[]> getIgnoredErrors(String fplId, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(get(fplId).ignoredErrors);
	}

	@Override
	public synchronized MethodResult<String> getAo4dProfile(FplIdentifier fplId, String efpmGroupId, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(get(fplId.getId()).ao4dProfile);
	}

	/**
	 * The text the caller gives, or else the stored text of the summary's flight plan.
	 */
	@Override
	public synchronized MethodResult<String> getFplFromEfpm(MessageSummary msg, String fplText, String text, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(isBlank(text) ? get(msg).detail.getText() : text);
	}

	@Override
	public synchronized MethodResult<FpdFormatReply> fpdinIcaoFormat(String text, ClientContext context) throws RemoteCUAException {
		final StoredFpl fpl = get(text);
		return MethodResult.success(formatReply(fpl.detail.getText(), fpl));
	}

	/**
	 * The stored text as an ATC flight plan: "(APL" in place of "(FPL".
	 */
	@Override
	public synchronized MethodResult<FpdFormatReply> fpdinAplFormat(String text, ClientContext context) throws RemoteCUAException {
		final StoredFpl fpl = get(text);
		return MethodResult.success(formatReply(fpl.detail.getText().replaceFirst("^\\(FPL", "(APL"), fpl));
	}

	@Override
	public synchronized void forceCompliant(String id, ClientContext context) throws RemoteCUAException {
		get(id).compliant = true;
	}

	@Override
	public synchronized MethodResult<Boolean> isTransmittable(String id, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(get(id).transmittable);
	}

	@Override
	public synchronized void referEfpm(MessageSummary summary, ClientContext context) throws RemoteCUAException {
		get(summary).referred = true;
	}

	/**
	 * Removes the EFPM and says so.
	 */
	@Override
	public synchronized MethodResult<String> rejectEfpm(MessageDetail detail, ClientContext context) throws RemoteCUAException {
		storedFpls.remove(get(detail.getMessageSummary()));
		return MethodResult.success("EFPM " + detail.getMessageSummary().getEfpmId() + " rejected");
	}

	@Override
	public synchronized MethodResult<Boolean> isRequireManualRejectReason(String text, String groupId, ClientContext context) {
		return MethodResult.success(manualRejectReasonTexts.contains(text));
	}

	@Override
	public synchronized MethodResult<Boolean> isSpecialFlight(String text, String groupId, ClientContext context) {
		return MethodResult.success(specialFlightTexts.contains(text));
	}

	@Override
	public synchronized void deleteFpd(MessageSummary summary, ClientContext context) throws RemoteCUAException {
		storedFpls.remove(get(summary));
	}

	/**
	 * Refused while another user edits the EFPM's group.
	 */
	@Override
	public synchronized void deleteEfpm(MessageSummary summary, ClientContext context) throws RemoteCUAException {
		final StoredFpl fpl = get(summary);
		final String owner = locks.get(groupId(fpl));
		if (owner != null && !owner.equals(context.getUser())) {
			throw new RemoteCUAException("Group " + groupId(fpl) + " is edited by " + owner);
		}
		storedFpls.remove(fpl);
	}

	/**
	 * Deletes an EFPM of a group the caller's user edits.
	 */
	@Override
	public synchronized void deleteEfpmFromGroup(MessageSummary summary, ClientContext context) throws RemoteCUAException {
		final StoredFpl fpl = get(summary);
		if (!context.getUser().equals(locks.get(groupId(fpl)))) {
			throw new RemoteCUAException("Group " + groupId(fpl) + " is not edited by " + context.getUser());
		}
		storedFpls.remove(fpl);
	}

	/**
	 * Asks the question put in questions for the request's text unless the request answers it; otherwise
	 * an answer that rejects removes the message and finishes, errors of validateFlightPlan come back on
	 * the reply, and else the check finishes when apply is set, and the message is stored.
	 */
	@Override
	public synchronized MethodResult<CheckReply> check(boolean apply, boolean autoCorrect, boolean suspend, OperatingMode mode, MessageDetail detail, ProcessingAnswer[] answers, ClientContext context) throws RemoteCUAException {
		final ProcessingQuestion question = questions.get(detail.getText());
		final FlightError[] errors = validateFlightPlan(detail.getText(), context).getValue().getErrors();
		final CheckReply reply = new CheckReply();
		reply.setMsgText(detail.getText());
		if (question != null && !isAnswered(question, answers)) {
			reply.setQuestion(question);
		} else if (rejects(answers)) {
			storedFpls.remove(get(detail.getMessageSummary()));
			reply.setFinished(true);
		} else if (errors.length > 0) {
			final MessageError[] messageErrors = new MessageError[errors.length];
			for (int i = 0; i < errors.length; i++) {
				messageErrors[i] = new MessageError();
				messageErrors[i].setError(errors[i]);
			}
			reply.setErrors(messageErrors);
		} else if (apply) {
			reply.setFinished(true);
			store(detail);
		}
		return MethodResult.success(reply);
	}

	// Transmission

	@Override
	public synchronized void transmitText(String body, MessageOriginator[] originators, ClientContext context) {
		transmissions.add(new Transmission("transmitText", null, body, originators.clone(), false));
	}

	@Override
	public synchronized void transmitEfpm(String fplFlow, String efpMessage, MessageOriginator[] originators, boolean toBeLogged, ClientContext context) {
		transmissions.add(new Transmission("transmitEfpm", fplFlow, efpMessage, originators.clone(), toBeLogged));
	}

	@Override
	public synchronized MethodResult<Boolean> transmitFpd(String fplFlow, String fpdMessage, FpdMessageOriginator[] originators, boolean isFpl, boolean secondFlag, ClientContext context) {
		transmissions.add(new Transmission("transmitFpd", fplFlow, fpdMessage, originators.clone(), isFpl));
		return MethodResult.success(true);
	}

	@Override
	public synchronized MethodResult<CheckAddressReply[]> checkAddressList(MessageOriginator[] originators, DateTime anuLookupTime, ClientContext context) {
		final CheckAddressReply[] replies = new CheckAddressReply[originators.length];
		for (int i = 0; i < originators.length; i++) {
			replies[i] = new CheckAddressReply();
			replies[i].setAddress(originators[i].getAddress());
			replies[i].setKnown(knownAddresses.contains(originators[i].getAddress()));
		}
		return MethodResult.success(replies);
	}

	// EFPM groups and their locks

	@Override
	public synchronized MethodResult<GroupOfRelatedMessages> getInvalidGroup(MessageSummary summary, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(openGroup(summary.getGroupKey().getGroupId(), context.getUser()));
	}

	/**
	 * Opens the first group of EFPMs that nobody edits; null when there is none.
	 */
	@Override
	public synchronized MethodResult<GroupOfRelatedMessages> getNextInvalid(ClientContext context) throws RemoteCUAException {
		for (StoredFpl fpl : storedFpls) {
			if (!isBlank(fpl.detail.getMessageSummary().getEfpmId()) && !isBlank(groupId(fpl)) && !locks.containsKey(groupId(fpl))) {
				return MethodResult.success(openGroup(groupId(fpl), context.getUser()));
			}
		}
		return MethodResult.success(null);
	}

	@Override
	public synchronized void endGroupEdit(GroupOfMessagesKey key, boolean applyChanges, boolean escaped, ClientContext context) throws RemoteCUAException {
		final String owner = locks.get(key.getGroupId());
		if (owner == null) {
			throw new RemoteCUAException("Group " + key.getGroupId() + " is not being edited");
		}
		if (!owner.equals(context.getUser())) {
			throw new RemoteCUAException("Group " + key.getGroupId() + " is edited by " + owner);
		}
		locks.remove(key.getGroupId());
	}

	@Override
	public synchronized MethodResult<EfpmGroupInfo[]> getLockInfo(ClientContext context) {
		final List<EfpmGroupInfo> infos = new ArrayList<>();
		for (String groupId : locks.keySet()) {
			final EfpmGroupInfo info = new EfpmGroupInfo();
			info.setGroupId(groupId);
			infos.add(info);
		}
		return MethodResult.success(infos.toArray(new EfpmGroupInfo[infos.size()]));
	}

	@Override
	public synchronized void removeLock(String id, ClientContext context) throws RemoteCUAException {
		if (locks.remove(id) == null) {
			throw new RemoteCUAException("No lock on group " + id);
		}
	}

	@Override
	public synchronized void unlockInactiveFpls(ClientContext context) {
		locks.values().removeIf(inactiveUsers::contains);
	}

	// IFPU data, roles and criteria

	@Override
	public synchronized MethodResult<String> getIfpuName(ClientContext context) {
		return MethodResult.success(ifpuName);
	}

	/**
	 * The number of invalid EFPMs held.
	 */
	@Override
	public synchronized MethodResult<String> getEfpmInvalidCount(ClientContext context) {
		return MethodResult.success(Integer.toString(invalidCount()));
	}

	/**
	 * The period asked and the numbers of valid FPLs and invalid EFPMs held.
	 */
	@Override
	public synchronized MethodResult<String> getFplStatisticsLog(PeriodFormat format, DateTime from, DateTime to, ClientContext context) {
		final int invalid = invalidCount();
		return MethodResult.success("From " + Instant.ofEpochMilli(from.getTime()) + " to " + Instant.ofEpochMilli(to.getTime()) + ": "
				+ (storedFpls.size() - invalid) + " FPL, " + invalid + " EFPM");
	}

	private int invalidCount() {
		int count = 0;
		for (StoredFpl fpl : storedFpls) {
			if (!isBlank(fpl.detail.getMessageSummary().getEfpmId())) {
				count++;
			}
		}
		return count;
	}

	@Override
	public synchronized MethodResult<IfpuGroup[]> getIfpsRoleManagementInfo(ClientContext context) {
		return MethodResult.success(ifpuGroups.stream().map(IfpuGroup::copy).toArray(IfpuGroup[]::new));
	}

	/**
	 * Status 1 makes this IFPU the group's backup, 3 removes that.
	 */
	@Override
	public synchronized void changeBackupStatus(String name, int status, ClientContext context) throws RemoteCUAException {
		final IfpuGroup group = findGroup(name);
		if (status == 1) {
			group.setBackupIfpu(ifpuName);
		} else if (status == 3) {
			group.setBackupIfpu(null);
		} else {
			throw new RemoteCUAException("Unknown backup status " + status);
		}
	}

	@Override
	public synchronized void changeGroupsResponsability(IfpuGroup[] groups, ClientContext context) throws RemoteCUAException {
		for (IfpuGroup group : groups) {
			findGroup(group.getDesignator()).setResponsibleIfpu(ifpuName);
		}
	}

	@Override
	public synchronized void changeIfpuResponsability(ClientContext context) {
		for (IfpuGroup group : ifpuGroups) {
			group.setResponsibleIfpu(ifpuName);
		}
	}

	@Override
	public synchronized MethodResult<ErrorDescription[]> getErrorCatalog(ClientContext context) {
		return MethodResult.success(errorCatalogue.stream().map(ErrorDescription::copy).toArray(ErrorDescription[]::new));
	}

	@Override
	public synchronized void setErrorCriteria(int errorCode, ErrorMatch match, String[] exemptionCriteria, ClientContext context) throws RemoteCUAException {
		for (ErrorDescription error : errorCatalogue) {
			if (error.getCode() == errorCode) {
				error.setMatch(match);
				error.setExemptionCriteria(exemptionCriteria);
				return;
			}
		}
		throw new RemoteCUAException("Unknown error code " + errorCode);
	}

	@Override
	public synchronized void setGlobalCriteria(String[] globalExemptionCriteria, ClientContext context) {
		globalCriteria = globalExemptionCriteria == null ? null : globalExemptionCriteria.clone();
	}

	@Override
	public synchronized MethodResult<String[]> getGlobalCriteria(ClientContext context) {
		return MethodResult.success(globalCriteria == null ? null : globalCriteria.clone());
	}

	@Override
	public synchronized MethodResult<List<MonitoringMatch>> getMonitorMatchCatalogue(ClientContext context) {
		return MethodResult.success(new ArrayList<>(monitoringCatalogue));
	}

	@Override
	public synchronized void setMonitorMatchCatalogue(List<MonitoringMatch> messagesList, ClientContext context) {
		monitoringCatalogue = new ArrayList<>(messagesList);
	}

	// Routes and trajectories

	@Override
	public synchronized MethodResult<String> getRouteField(String efpmId, String groupId, String messageText, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(routeField(messageText).group(1));
	}

	/**
	 * One proposal: the message's own route field, its length the number of its elements.
	 */
	@Override
	public MethodResult<ProposeRouteReply> proposeRoutes(String messageText, ProposeRouteRestrictions restrictions, FlightError[] errors, ClientContext context) throws RemoteCUAException {
		final ProposedRoute route = new ProposedRoute();
		route.setRoute(routeField(messageText).group(1));
		route.setLength(route.getRoute().split("\\s+").length);
		final ProposeRouteReply reply = new ProposeRouteReply();
		reply.setRoutes(new ProposedRoute[] { route });
		return MethodResult.success(reply);
	}

	@Override
	public MethodResult<String> replaceRoute(String route, String text, ClientContext context) throws RemoteCUAException {
		final Matcher field = routeField(text);
		return MethodResult.success(text.substring(0, field.start(1)) + route + text.substring(field.end(1)));
	}

	@Override
	public synchronized MethodResult<CalculatedTrajectory> plotRoute(String route, String fplText, ClientContext context) {
		return MethodResult.success(trajectory(null, route));
	}

	@Override
	public synchronized MethodResult<CalculatedTrajectory> getProfilesForEfpm(String groupId, String dataReleaseId, ClientContext context) throws RemoteCUAException {
		for (StoredFpl fpl : storedFpls) {
			if (groupId.equals(groupId(fpl))) {
				return MethodResult.success(trajectory(dataReleaseId, routeField(fpl.detail.getText()).group(1)));
			}
		}
		throw new RemoteCUAException("Unknown group " + groupId);
	}

	@Override
	public synchronized MethodResult<CalculatedTrajectory> getProfilesForFpd(String fpdKey, String dataReleaseId, ClientContext context) throws RemoteCUAException {
		for (StoredFpl fpl : storedFpls) {
			if (fpdKey.equals(fpl.detail.getFpdKey())) {
				return MethodResult.success(trajectory(dataReleaseId, routeField(fpl.detail.getText()).group(1)));
			}
		}
		throw new RemoteCUAException("Unknown FPD key " + fpdKey);
	}

	/**
	 * No error for a text with a route field, else one.
	 */
	@Override
	public MethodResult<FlightPlanValidationReply> validateFlightPlan(String data, ClientContext context) {
		final FlightPlanValidationReply reply = new FlightPlanValidationReply();
		if (data != null && ROUTE_FIELD.matcher(data).find()) {
			reply.setErrors(new FlightError[0]);
		} else {
			final ErrorDescription semantic = new ErrorDescription();
			semantic.setCategory(ErrorClass.Errors);
			semantic.setText("No route field in message");
			final FlightError error = new FlightError();
			error.setSemantic(semantic);
			error.setStatus(FlightErrorStatus.ACTIVE);
			reply.setErrors(new FlightError[] { error });
		}
		return MethodResult.success(reply);
	}

	// Helpers

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static boolean matches(String criterion, String value) {
		return isBlank(criterion) || criterion.equals(value);
	}

	private static MessageList list(List<MessageSummary> summaries) {
		final MessageList list = new MessageList();
		list.setMessages(summaries.toArray(new MessageSummary[summaries.size()]));
		return list;
	}

	private static String groupId(StoredFpl fpl) {
		final GroupOfMessagesKey key = fpl.detail.getMessageSummary().getGroupKey();
		return key == null ? null : key.getGroupId();
	}

	/**
	 * Whether an answer rejects the message.
	 */
	private static boolean rejects(ProcessingAnswer[] answers) {
		for (ProcessingAnswer answer : answers) {
			if (answer instanceof ProcessingAnswerFpmStatus && ((ProcessingAnswerFpmStatus) answer).getRejected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An answer answers the question of the same kind: ProcessingAnswerX for ProcessingQuestionX.
	 */
	private static boolean isAnswered(ProcessingQuestion question, ProcessingAnswer[] answers) {
		final String answerName = question.getClass().getSimpleName().replace("Question", "Answer");
		for (ProcessingAnswer answer : answers) {
			if (answer.getClass().getSimpleName().equals(answerName)) {
				return true;
			}
		}
		return false;
	}

	private static Matcher routeField(String text) throws RemoteCUAException {
		final Matcher field = ROUTE_FIELD.matcher(text == null ? "" : text);
		if (!field.find()) {
			throw new RemoteCUAException("No route field in message");
		}
		return field;
	}

	private static FpdFormatReply formatReply(String text, StoredFpl fpl) {
		final FpdFormatReply reply = new FpdFormatReply();
		reply.setPd(text);
		reply.setIsProtected(fpl.isProtected);
		return reply;
	}

	private CalculatedTrajectory trajectory(String dataReleaseId, String route) {
		final CalculatedTrajectory trajectory = new CalculatedTrajectory();
		trajectory.setDataReleaseID(isBlank(dataReleaseId) ? currentDataReleaseId : dataReleaseId);
		trajectory.setRoute(route);
		return trajectory;
	}

	/**
	 * The stored flight plan whose EFPM or IFPL id is id, or null.
	 */
	private StoredFpl find(String id) {
		if (isBlank(id)) {
			return null;
		}
		for (StoredFpl fpl : storedFpls) {
			if (id.equals(fpl.detail.getMessageSummary().getEfpmId()) || id.equals(fpl.detail.getMessageSummary().getIFplId())) {
				return fpl;
			}
		}
		return null;
	}

	private StoredFpl get(String id) throws RemoteCUAException {
		final StoredFpl fpl = find(id);
		if (fpl == null) {
			throw new RemoteCUAException("Unknown flight plan " + id);
		}
		return fpl;
	}

	/**
	 * The flight plan of the summary: by its EFPM id, or by its IFPL id when it is no EFPM.
	 */
	private StoredFpl get(MessageSummary summary) throws RemoteCUAException {
		return get(isBlank(summary.getEfpmId()) ? summary.getIFplId() : summary.getEfpmId());
	}

	private String[] texts(MessageSummary[] summaries) throws RemoteCUAException {
		final String[] texts = new String[summaries.length];
		for (int i = 0; i < summaries.length; i++) {
			texts[i] = get(summaries[i]).detail.getText();
		}
		return texts;
	}

	private IfpuGroup findGroup(String designator) throws RemoteCUAException {
		for (IfpuGroup group : ifpuGroups) {
			if (group.getDesignator().equals(designator)) {
				return group;
			}
		}
		throw new RemoteCUAException("Unknown IFPU group " + designator);
	}

	/**
	 * Locks the group for the user and returns copies of its messages; refused while another user edits it.
	 */
	private GroupOfRelatedMessages openGroup(String groupId, String user) throws RemoteCUAException {
		final List<MessageDetail> messages = new ArrayList<>();
		for (StoredFpl fpl : storedFpls) {
			if (!isBlank(groupId) && groupId.equals(groupId(fpl))) {
				messages.add(fpl.detail.copy());
			}
		}
		if (messages.isEmpty()) {
			throw new RemoteCUAException("Unknown group " + groupId);
		}
		final String owner = locks.get(groupId);
		if (owner != null && !owner.equals(user)) {
			throw new RemoteCUAException("Group " + groupId + " is edited by " + owner);
		}
		locks.put(groupId, user);
		final GroupOfRelatedMessages group = new GroupOfRelatedMessages();
		final GroupOfMessagesKey key = new GroupOfMessagesKey();
		key.setGroupId(groupId);
		group.setGroupKey(key);
		group.setMessages(messages.toArray(new MessageDetail[messages.size()]));
		return group;
	}

	/**
	 * Stores an applied message as a valid flight plan: it gets an IFPL id and FPD key when it has none,
	 * and leaves its EFPM group. The text it was filed with stays its original message.
	 */
	private void store(MessageDetail request) {
		final MessageDetail detail = request.copy();
		final MessageSummary summary = detail.getMessageSummary();
		StoredFpl stored = find(summary.getEfpmId());
		if (stored == null) {
			stored = find(summary.getIFplId());
		}
		if (isBlank(summary.getIFplId())) {
			summary.setIFplId(nextId());
		}
		if (isBlank(detail.getFpdKey())) {
			detail.setFpdKey(nextId());
		}
		summary.setEfpmId("");
		final GroupOfMessagesKey noGroup = new GroupOfMessagesKey();
		noGroup.setGroupId("");
		summary.setGroupKey(noGroup);
		if (stored == null) {
			stored = new StoredFpl(detail);
			storedFpls.add(stored);
		} else {
			stored.detail = detail;
		}
		if (stored.originalMessage == null) {
			stored.originalMessage = detail.getText();
		}
	}
}
