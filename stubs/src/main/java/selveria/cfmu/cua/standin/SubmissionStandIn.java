/* Stand-in for the flight-plan server: the RPL submissions, their edit locks and the ignored-error catalogue. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.domain.SubmissionManager;
import selveria.cfmu.cua.domain.flight.ifps.ErrorClass;
import selveria.cfmu.cua.domain.flight.ifps.ErrorDescription;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;
import selveria.cfmu.cua.domain.flight.rpl.AssociateResult;
import selveria.cfmu.cua.domain.flight.rpl.ProcessInfo;
import selveria.cfmu.cua.domain.flight.rpl.ReferStatus;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.RfpdId;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;
import selveria.cfmu.cua.domain.flight.rpl.RplIgnoredError;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionError;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSearchCriteria;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSeason;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSource;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionStatus;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;
import selveria.cfmu.cua.domain.flight.shared.FlightError;
import selveria.cfmu.cua.domain.flight.shared.FlightErrorStatus;
import selveria.cfmu.cua.standin.RplServerStandIn.StoredRpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The submissions of the RPL server under generated keys, with their text, status, additional info
 * and the user that holds their edit lock; processing one makes the RPLs of its '+' lines.
 */
public class SubmissionStandIn implements SubmissionManager {

	/**
	 * The users whose locks unlockInactiveRpls releases.
	 */
	public final Set<String> inactiveUsers = new HashSet<>();

	private static final String NO_RPLS = "LOAD: NO RPLS DETECTED";
	private static final String UNREADABLE = "RPL CANNOT BE READ: ";

	/**
	 * One stored submission.
	 */
	private static class Submission {
		SubmissionKey key;
		String text;
		SubmissionSource source;
		String fileName;
		SubmissionStatus status = SubmissionStatus.CREATED;
		ReferStatus referStatus = ReferStatus.NOT_REFERRED;
		SubmissionError[] errors = new SubmissionError[0];
		String additionalInfo;
		String owner;
		SubmissionKey referred;
		boolean stopped;
	}

	private final RplServerStandIn server;
	private final Map<SubmissionKey, Submission> submissions = new LinkedHashMap<>();
	private final List<RplIgnoredError> ignoredErrors = new ArrayList<>();

	public SubmissionStandIn(RplServerStandIn server) {
		this.server = server;
	}

	// Submissions and their locks

	@Override
	public synchronized MethodResult<SubmissionKey> create(String submissionText, SubmissionSource source, String filename, ClientContext context) {
		return MethodResult.success(newSubmission(submissionText, source, filename, "Created", context).key.copy());
	}

	private Submission newSubmission(String text, SubmissionSource source, String fileName, String operation, ClientContext context) {
		final Submission submission = new Submission();
		submission.key = new SubmissionKey(server.nextId());
		submission.text = text;
		submission.source = source;
		submission.fileName = fileName;
		submissions.put(submission.key, submission);
		server.logging.logSubmission(submission.key, operation, context);
		return submission;
	}

	synchronized Submission find(SubmissionKey key) throws RemoteCUAException {
		final Submission submission = key == null ? null : submissions.get(key);
		if (submission == null) {
			throw new RemoteCUAException("Unknown submission " + (key == null ? null : key.getId()));
		}
		return submission;
	}

	/**
	 * The submission, when no other user holds its lock.
	 */
	private Submission editable(SubmissionKey key, ClientContext context) throws RemoteCUAException {
		final Submission submission = find(key);
		if (submission.owner != null && !submission.owner.equals(context.getUser())) {
			throw new RemoteCUAException("Submission " + key.getId() + " is locked by " + submission.owner);
		}
		return submission;
	}

	/**
	 * Releases the lock the caller's user holds.
	 */
	private void release(SubmissionKey key, ClientContext context) throws RemoteCUAException {
		final Submission submission = find(key);
		if (!context.getUser().equals(submission.owner)) {
			throw new RemoteCUAException("Submission " + key.getId() + ": Not owning submission key");
		}
		submission.owner = null;
	}

	@Override
	public synchronized MethodResult<SubmissionDetail> beginEdit(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		final Submission submission = editable(submissionKey, context);
		submission.owner = context.getUser();
		return MethodResult.success(detail(submission, context));
	}

	@Override
	public synchronized void endEdit(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		release(submissionKey, context);
	}

	@Override
	public synchronized MethodResult<Boolean> lock(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		editable(submissionKey, context).owner = context.getUser();
		return MethodResult.success(true);
	}

	@Override
	public synchronized MethodResult<Void> unlock(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		release(submissionKey, context);
		return MethodResult.success(null);
	}

	@Override
	public synchronized MethodResult<Boolean> isLocked(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		final Submission submission = find(submissionKey);
		return MethodResult.success(submission.owner != null && !submission.owner.equals(context.getUser()));
	}

	@Override
	public synchronized MethodResult<Void> unlockInactiveRpls(ClientContext context) {
		for (Submission submission : submissions.values()) {
			if (inactiveUsers.contains(submission.owner)) {
				submission.owner = null;
			}
		}
		return MethodResult.success(null);
	}

	@Override
	public synchronized void delete(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		submissions.remove(editable(submissionKey, context).key);
		server.logging.logSubmission(submissionKey, "Deleted", context);
	}

	@Override
	public synchronized void doSave(SubmissionKey submissionKey, String submissionText, ClientContext context) throws RemoteCUAException {
		editable(submissionKey, context).text = submissionText;
		server.logging.logSubmission(submissionKey, "Saved", context);
	}

	@Override
	public synchronized MethodResult<SubmissionDetail> getSubmissionDetail(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(detail(find(submissionKey), context));
	}

	/**
	 * Summaries matching the criteria: ALL (or null) leaves a field free, and so does a blank AORO.
	 */
	@Override
	public synchronized MethodResult<SubmissionSummary[]> getSubmissionList(SubmissionSearchCriteria searchCriteria, ClientContext context) {
		final List<SubmissionSummary> found = new ArrayList<>();
		final String aoro = searchCriteria.getAoro() == null ? "" : searchCriteria.getAoro().trim();
		for (Submission submission : submissions.values()) {
			final SubmissionSummary summary = summary(submission);
			if ((aoro.isEmpty() || aoro.equals(summary.getAoro()))
					&& matches(searchCriteria.getSubmissionStatus(), SubmissionStatus.ALL, summary.getStatus())
					&& matches(searchCriteria.getSubmissionSource(), SubmissionSource.ALL, summary.getSource())
					&& matches(searchCriteria.getSubmissionSeason(), SubmissionSeason.ALL, summary.getSeason())
					&& matches(searchCriteria.getReferStatus(), ReferStatus.ALL, summary.getReferStatus())) {
				found.add(summary);
			}
		}
		return MethodResult.success(found.toArray(new SubmissionSummary[found.size()]));
	}

	private static boolean matches(Object wanted, Object all, Object actual) {
		return wanted == null || wanted == all || wanted == actual;
	}

	@Override
	public synchronized MethodResult<String> getAdditionalInfo(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(find(submissionKey).additionalInfo);
	}

	@Override
	public synchronized MethodResult<Void> setAdditionalInfo(SubmissionKey submissionKey, String additionalInfo, ClientContext context) throws RemoteCUAException {
		editable(submissionKey, context).additionalInfo = additionalInfo;
		server.logging.logSubmission(submissionKey, "Additional info set", context);
		return MethodResult.success(null);
	}

	@Override
	public synchronized MethodResult<String> getFileName(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(find(submissionKey).fileName);
	}

	// Merge and refer

	/**
	 * Two submissions of the same AORO, neither processed.
	 */
	private static boolean mergable(Submission source, Submission target) {
		return !source.key.equals(target.key) && aoro(source.text).equals(aoro(target.text))
				&& source.status != SubmissionStatus.PROCESSED && target.status != SubmissionStatus.PROCESSED;
	}

	@Override
	public synchronized MethodResult<Boolean> isMergable(SubmissionSummary source, SubmissionSummary target, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(mergable(find(source.getKey()), find(target.getKey())));
	}

	/**
	 * Puts the RPL lines of source after the last RPL line of target, and deletes source.
	 */
	@Override
	public synchronized MethodResult<SubmissionSummary[]> merge(SubmissionKey source, SubmissionKey target, ClientContext context) throws RemoteCUAException {
		final Submission from = editable(source, context);
		final Submission to = editable(target, context);
		if (!mergable(from, to)) {
			throw new RemoteCUAException("Submission " + source.getId() + " cannot be merged into " + target.getId());
		}
		final List<String> lines = new ArrayList<>(Arrays.asList(lines(to.text)));
		int at = lines.size();
		for (int i = lines.size() - 1; i >= 0; i--) {
			if (RplLine.isRpl(lines.get(i))) {
				at = i + 1;
				break;
			}
		}
		for (String line : lines(from.text)) {
			if (RplLine.isRpl(line)) {
				lines.add(at++, line);
			}
		}
		to.text = String.join("\n", lines);
		submissions.remove(from.key);
		server.logging.logSubmission(from.key, "Merged into submission " + to.key.getId(), context);
		server.logging.logSubmission(to.key, "Merged with submission " + from.key.getId(), context);
		return MethodResult.success(new SubmissionSummary[] { summary(to) });
	}

	/**
	 * The referred text becomes a new referred submission, whose detail is returned; the original
	 * keeps the other text, or is deleted when every RPL is referred.
	 */
	@Override
	public synchronized MethodResult<SubmissionDetail> referSubmission(SubmissionKey submissionKey, String referText, String nonReferText, boolean referAll, ClientContext context) throws RemoteCUAException {
		final Submission original = editable(submissionKey, context);
		final Submission referred = newSubmission(referText, original.source, original.fileName, "Created by referring submission " + submissionKey.getId(), context);
		referred.referStatus = ReferStatus.REFERRED;
		original.referred = referred.key;
		if (referAll) {
			submissions.remove(original.key);
			server.logging.logSubmission(original.key, "Referred entirely to submission " + referred.key.getId() + " and deleted", context);
		} else {
			original.text = nonReferText;
			server.logging.logSubmission(original.key, "Referred in part to submission " + referred.key.getId(), context);
		}
		return MethodResult.success(detail(referred, context));
	}

	/**
	 * The text of the submission's referred submission, then its unreadable RPL lines (when
	 * referAllInvalid), the RPL lines processing has not made into RPLs (when referAllPending) and
	 * oldRplsToRefer. Nothing is stored.
	 */
	@Override
	public synchronized MethodResult<String> appendToReferredSubmission(SubmissionKey key, boolean referAllInvalid, boolean referAllPending, String oldRplsToRefer, ClientContext context) throws RemoteCUAException {
		final Submission original = find(key);
		final Submission referred = original.referred == null ? null : submissions.get(original.referred);
		final List<String> parts = new ArrayList<>();
		if (referred != null) {
			parts.add(referred.text);
		}
		for (String line : lines(original.text)) {
			if (RplLine.isRpl(line) && (RplLine.parse(line) == null ? referAllInvalid : referAllPending && stored(original, line) == null)) {
				parts.add(line);
			}
		}
		if (oldRplsToRefer != null && !oldRplsToRefer.isEmpty()) {
			parts.add(oldRplsToRefer);
		}
		return MethodResult.success(String.join("\n", parts));
	}

	// Load, preprocess and process

	@Override
	public synchronized MethodResult<SubmissionDetail> doLoad(SubmissionKey submissionKey, String submissionText, boolean ignoreError, boolean force, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(step(submissionKey, submissionText, ignoreError, SubmissionStatus.LOADED, "Loaded", context));
	}

	@Override
	public synchronized MethodResult<SubmissionDetail> doPreprocess(SubmissionKey submissionKey, String submissionText, boolean ignoreError, boolean force, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(step(submissionKey, submissionText, ignoreError, SubmissionStatus.PREPROCESSED, "Preprocessed", context));
	}

	@Override
	public synchronized MethodResult<SubmissionDetail> doProcess(SubmissionKey submission, String submissionText, boolean ignoreError, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(step(submission, submissionText, ignoreError, SubmissionStatus.PROCESSED, "Processed", context));
	}

	/**
	 * Takes the text and moves the status on to the given one, unless the text has no RPL line
	 * (nothing is stored) or has errors that are not to be ignored (the status stays).
	 */
	private SubmissionDetail step(SubmissionKey key, String text, boolean ignoreError, SubmissionStatus to, String operation, ClientContext context) throws RemoteCUAException {
		final Submission submission = editable(key, context);
		if (submission.status == SubmissionStatus.PROCESSED) {
			throw new RemoteCUAException("Submission " + key.getId() + " is already processed");
		}
		if (to == SubmissionStatus.PROCESSED && submission.status != SubmissionStatus.PREPROCESSED) {
			throw new RemoteCUAException("Submission " + key.getId() + " is not preprocessed");
		}
		submission.stopped = false;
		submission.errors = errorsOf(text);
		if (containsRpls(text)) {
			submission.text = text;
			if (submission.errors.length == 0 || ignoreError) {
				submission.status = to;
				if (to == SubmissionStatus.PROCESSED) {
					makeRpls(submission);
				}
				server.logging.logSubmission(key, operation, context);
			}
		}
		return detail(submission, context);
	}

	/**
	 * One RPL per '+' line that can be read.
	 */
	private void makeRpls(Submission submission) {
		for (String line : lines(submission.text)) {
			final RplLine rpl = RplLine.parse(line);
			if (rpl != null && rpl.isNew()) {
				final RfpdId id = new RfpdId();
				id.setId(server.nextId());
				final Rfpd rfpd = new Rfpd();
				rfpd.setKey(rpl.getKey());
				rfpd.setRfpdId(id);
				server.storedRpls.add(new StoredRpl(rfpd, line.trim(), submission.key.copy()));
			}
		}
	}

	/**
	 * The RPL that processing made from this line of the submission, if any.
	 */
	private StoredRpl stored(Submission submission, String line) {
		for (StoredRpl rpl : server.storedRpls) {
			if (submission.key.equals(rpl.submission) && rpl.text.equals(line.trim())) {
				return rpl;
			}
		}
		return null;
	}

	private int rplCount(Submission submission) {
		int count = 0;
		for (StoredRpl rpl : server.storedRpls) {
			if (submission.key.equals(rpl.submission)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Back to LOADED; the RPLs processing made are removed.
	 */
	@Override
	public synchronized MethodResult<SubmissionDetail> undoProcessing(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		final Submission submission = editable(submissionKey, context);
		server.storedRpls.removeIf(rpl -> submission.key.equals(rpl.submission));
		submission.status = SubmissionStatus.LOADED;
		server.logging.logSubmission(submissionKey, "Processing undone", context);
		return MethodResult.success(detail(submission, context));
	}

	@Override
	public synchronized MethodResult<ProcessInfo> getProcessInfo(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		final Submission submission = find(submissionKey);
		final ProcessInfo info = new ProcessInfo();
		info.setStatus(submission.status);
		info.setStopped(submission.stopped);
		return MethodResult.success(info);
	}

	/**
	 * Marks the current step stopped; what it did stays.
	 */
	@Override
	public synchronized MethodResult<Void> stopProcessing(SubmissionKey submissionKey, ClientContext context) throws RemoteCUAException {
		editable(submissionKey, context).stopped = true;
		server.logging.logSubmission(submissionKey, "Processing stopped", context);
		return MethodResult.success(null);
	}

	/**
	 * The detail without the RPL lines that cannot be read; nothing is stored.
	 */
	@Override
	public synchronized MethodResult<SubmissionDetail> deleteMessagesWithErrors(SubmissionKey key, ClientContext context) throws RemoteCUAException {
		final Submission submission = editable(key, context);
		final List<String> kept = new ArrayList<>();
		for (String line : lines(submission.text)) {
			if (!RplLine.isRpl(line) || RplLine.parse(line) != null) {
				kept.add(line);
			}
		}
		final SubmissionDetail detail = detail(submission, context);
		detail.setSubmissionText(String.join("\n", kept));
		detail.setErrors(errorsOf(detail.getSubmissionText()));
		return MethodResult.success(detail);
	}

	@Override
	public synchronized MethodResult<String> getProcessingReport(SubmissionKey submissionKey, boolean asText, ClientContext context) throws RemoteCUAException {
		final Submission submission = find(submissionKey);
		final List<String> lines = new ArrayList<>();
		lines.add("Submission " + submissionKey.getId() + ": " + submission.status);
		lines.add("RPLs made: " + rplCount(submission));
		lines.add("Errors: " + submission.errors.length);
		for (SubmissionError error : submission.errors) {
			lines.add(error.getDisplayableError());
		}
		return MethodResult.success(asText ? String.join("\n", lines) : "<html><body>" + String.join("<br>", lines) + "</body></html>");
	}

	// The RPL on one line (0-based, as RplMessage numbers them)

	private static String line(Submission submission, int lineNr) throws RemoteCUAException {
		final String[] lines = lines(submission.text);
		if (lineNr < 0 || lineNr >= lines.length) {
			throw new RemoteCUAException("Submission " + submission.key.getId() + " has no line " + lineNr);
		}
		return lines[lineNr];
	}

	/**
	 * The RPL of the line (the one processing made, if any), then the stored RPLs of the same
	 * aircraft id; none for a line that holds no readable RPL.
	 */
	@Override
	public synchronized MethodResult<AssociateResult[]> getRfpdAssociations(SubmissionKey idkey, int lineNr, ClientContext context) throws RemoteCUAException {
		final Submission submission = find(idkey);
		final String line = line(submission, lineNr);
		final RplLine rpl = RplLine.parse(line);
		if (rpl == null) {
			return MethodResult.success(new AssociateResult[0]);
		}
		final StoredRpl own = stored(submission, line);
		Rfpd corresponding = own == null ? null : own.rfpd;
		if (corresponding == null) {
			corresponding = new Rfpd();
			corresponding.setKey(rpl.getKey());
		}
		final List<AssociateResult> results = new ArrayList<>();
		results.add(associate(corresponding));
		for (StoredRpl other : server.storedRpls) {
			if (other != own && rpl.getKey().getAircraftId().equals(other.rfpd.getKey().getAircraftId())) {
				results.add(associate(other.rfpd));
			}
		}
		return MethodResult.success(results.toArray(new AssociateResult[results.size()]));
	}

	private static AssociateResult associate(Rfpd rfpd) {
		final AssociateResult result = new AssociateResult();
		result.setRfpd(rfpd);
		return result;
	}

	@Override
	public synchronized MethodResult<String> getRfpdProperties(SubmissionKey key, int lineNr, ClientContext context) throws RemoteCUAException {
		final Submission submission = find(key);
		final String line = line(submission, lineNr);
		final RplLine rpl = RplLine.parse(line);
		if (rpl == null) {
			throw new RemoteCUAException("Line " + lineNr + " of submission " + key.getId() + " holds no readable RPL");
		}
		final RfpdKey rfpdKey = rpl.getKey();
		final StoredRpl stored = stored(submission, line);
		return MethodResult.success(String.join("\n",
				"Type of change: " + (rpl.isNew() ? "+" : "-"),
				"Valid from: " + rfpdKey.getFrom(),
				"Valid until: " + rfpdKey.getUntil(),
				"Days: " + rpl.getDays(),
				"Aircraft id: " + rfpdKey.getAircraftId(),
				"Aircraft type: " + rpl.getAircraftType(),
				"ADEP: " + rfpdKey.getAdep(),
				"EOBT: " + rfpdKey.getEobt(),
				"Route: " + rpl.getField15(),
				"ADES: " + rfpdKey.getAdes(),
				"EET: " + rpl.getEet(),
				"RPL id: " + (stored == null ? "not processed" : stored.rfpd.getRfpdId().getId())));
	}

	/**
	 * The key of the RPL text, or null when it cannot be read.
	 */
	@Override
	public synchronized MethodResult<RfpdKey> getRplAccessKeys(SubmissionKey key, String rplText, ClientContext context) throws RemoteCUAException {
		find(key);
		final RplLine rpl = RplLine.parse(rplText);
		return MethodResult.success(rpl == null ? null : rpl.getKey());
	}

	// Ignored-error catalogue

	/**
	 * Errors with the same description (text and category), or the same object.
	 */
	private static boolean same(FlightError one, FlightError other) {
		if (one == other) {
			return true;
		}
		final ErrorDescription a = one == null ? null : one.getSemantic();
		final ErrorDescription b = other == null ? null : other.getSemantic();
		return a != null && b != null && Objects.equals(a.getText(), b.getText()) && a.getCategory() == b.getCategory();
	}

	@Override
	public synchronized void addIgnoredError(FlightError error, ClientContext context) throws RemoteCUAException {
		for (RplIgnoredError ignored : ignoredErrors) {
			if (same(ignored.getError(), error)) {
				throw new RemoteCUAException("Error " + (error.getSemantic() == null ? "" : error.getSemantic().getText()) + ": Already in catalog");
			}
		}
		final RplIgnoredError ignored = new RplIgnoredError();
		ignored.setError(error);
		ignoredErrors.add(ignored);
	}

	@Override
	public synchronized MethodResult<RplIgnoredError[]> getIgnoredErrors(ClientContext context) {
		return MethodResult.success(ignoredErrors.toArray(new RplIgnoredError[ignoredErrors.size()]));
	}

	@Override
	public synchronized MethodResult<Void> removeIgnoredError(RplIgnoredError error, ClientContext context) throws RemoteCUAException {
		if (!ignoredErrors.removeIf(ignored -> ignored == error || same(ignored.getError(), error.getError()))) {
			throw new RemoteCUAException("Error not in catalog");
		}
		return MethodResult.success(null);
	}

	// What a submission shows

	private static String[] lines(String text) {
		return text.split("\n", -1);
	}

	private static boolean containsRpls(String text) {
		for (String line : lines(text)) {
			if (RplLine.isRpl(line)) {
				return true;
			}
		}
		return false;
	}

	private static RplLine firstRpl(String text) {
		for (String line : lines(text)) {
			final RplLine rpl = RplLine.parse(line);
			if (rpl != null) {
				return rpl;
			}
		}
		return null;
	}

	/**
	 * The AORO of a text: the operator designator (the letters before the first digit) of the
	 * aircraft id of its first RPL, or "" for none.
	 */
	private static String aoro(String text) {
		final RplLine first = firstRpl(text);
		return first == null ? "" : first.getKey().getAircraftId().replaceFirst("\\d.*", "");
	}

	/**
	 * One error per RPL line that cannot be read, or "LOAD: NO RPLS DETECTED" for a text with no
	 * RPL line.
	 */
	private static SubmissionError[] errorsOf(String text) {
		final List<SubmissionError> errors = new ArrayList<>();
		for (String line : lines(text)) {
			if (RplLine.isRpl(line) && RplLine.parse(line) == null) {
				errors.add(error(UNREADABLE + line.trim()));
			}
		}
		if (!containsRpls(text)) {
			errors.add(error(NO_RPLS));
		}
		return errors.toArray(new SubmissionError[errors.size()]);
	}

	private static SubmissionError error(String text) {
		final ErrorDescription description = new ErrorDescription();
		description.setCategory(ErrorClass.Errors);
		description.setText(text);
		final FlightError flightError = new FlightError();
		flightError.setSemantic(description);
		flightError.setStatus(FlightErrorStatus.ACTIVE);
		final SubmissionError error = new SubmissionError();
		error.setError(flightError);
		error.setDisplayableError(text);
		return error;
	}

	private static SubmissionSummary summary(Submission submission) {
		final RplLine first = firstRpl(submission.text);
		final SubmissionSummary summary = new SubmissionSummary();
		summary.setKey(submission.key.copy());
		summary.setDoIdentification(submission.key.getId());
		summary.setStatus(submission.status);
		summary.setAoro(aoro(submission.text));
		summary.setSource(submission.source);
		summary.setSeason(first == null ? null : first.getSeason());
		summary.setReferStatus(submission.referStatus);
		return summary;
	}

	/**
	 * A fresh detail, with the stored AORO warning of the submission's AORO.
	 */
	private SubmissionDetail detail(Submission submission, ClientContext context) throws RemoteCUAException {
		final SubmissionDetail detail = new SubmissionDetail();
		detail.setSummary(summary(submission));
		detail.setSubmissionText(submission.text);
		detail.setErrors(submission.errors.clone());
		final AoroWarning[] warnings = server.aoroWarnings.getAllAoroWarnings(context).getValue();
		if (warnings != null) {
			for (AoroWarning warning : warnings) {
				if (detail.getSummary().getAoro().equals(warning.getAoroId())) {
					detail.setAoroWarning(warning);
				}
			}
		}
		return detail;
	}
}
