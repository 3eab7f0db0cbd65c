/* Stand-in for the flight-plan server: the RPL server's stored RPLs, their queries and suspension measures. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.domain.RplsManager;
import selveria.cfmu.cua.domain.flight.rpl.DaySelection;
import selveria.cfmu.cua.domain.flight.rpl.DaysOfWeek;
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
import selveria.cfmu.cua.standin.RplServerStandIn.StoredRpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * The RPLs the RPL server holds, queried by example (a '*' in a key field matches any run of
 * characters), and the suspension measures, matched to RPLs by their key fields.
 */
public class RplsStandIn implements RplsManager {

	/**
	 * The folder the FTP server serves, where query results are written as files.
	 */
	public File outputFolder;

	private final RplServerStandIn server;
	private final List<SuspensionMeasure> measures = new ArrayList<>();

	public RplsStandIn(RplServerStandIn server) {
		this.server = server;
	}

	// Queries

	@Override
	public synchronized MethodResult<Rfpd[]> getRplsSummaries(Rfpd rfpd, int maxResultCount, ClientContext context) {
		return MethodResult.success(limit(rfpds(matching(keyOf(rfpd))), maxResultCount).toArray(new Rfpd[0]));
	}

	@Override
	public synchronized MethodResult<Integer> getRplSummaryCount(Rfpd rfpd, ClientContext context) {
		return MethodResult.success(matching(keyOf(rfpd)).size());
	}

	/**
	 * One row per departure aerodrome of the matching RPLs, labelled with it, with their count.
	 */
	@Override
	public synchronized MethodResult<RfpdStat[]> getRplStats(Rfpd rfpd, int maxResultCount, ClientContext context) {
		final Map<String, Integer> counts = new LinkedHashMap<>();
		for (StoredRpl rpl : matching(keyOf(rfpd))) {
			counts.merge(rpl.rfpd.getKey().getAdep(), 1, Integer::sum);
		}
		final List<RfpdStat> stats = new ArrayList<>();
		for (Map.Entry<String, Integer> count : counts.entrySet()) {
			final RfpdStat stat = new RfpdStat();
			stat.setLabel(count.getKey());
			stat.setCount(count.getValue());
			stats.add(stat);
		}
		return MethodResult.success(limit(stats, maxResultCount).toArray(new RfpdStat[0]));
	}

	/**
	 * Per row that still has open RPLs departing from its aerodrome, their texts, one a line.
	 */
	@Override
	public synchronized MethodResult<String[]> getRplStatFlightPlanData(RfpdStat[] stats, RplFormat format, ClientContext context) {
		final List<String> texts = new ArrayList<>();
		for (int i = 0; i < stats.length; i++) {
			final List<String> lines = new ArrayList<>();
			for (StoredRpl rpl : matching(null)) {
				if (Objects.equals(rpl.rfpd.getKey().getAdep(), stats[i].getLabel())) {
					lines.add(rpl.text);
				}
			}
			if (!lines.isEmpty()) {
				texts.add(String.join("\n", lines));
			}
		}
		return MethodResult.success(texts.toArray(new String[0]));
	}

	/**
	 * The stored text of each RPL; the stand-in has that one format only.
	 */
	@Override
	public synchronized MethodResult<String[]> getRplFlightPlanData(Rfpd[] rfpds, RplFormat format, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(texts(find(rfpds)).toArray(new String[0]));
	}

	@Override
	public synchronized MethodResult<RfpSystemEvent[]> getNextEvent(Rfpd[] rfpds, ClientContext context) throws RemoteCUAException {
		final List<RfpSystemEvent> events = new ArrayList<>();
		for (StoredRpl rpl : find(rfpds)) {
			final RfpSystemEvent event = new RfpSystemEvent();
			event.setRfpdId(rpl.rfpd.getRfpdId());
			events.add(event);
		}
		return MethodResult.success(events.toArray(new RfpSystemEvent[0]));
	}

	@Override
	public synchronized MethodResult<RfpAddressees[]> ifpsAddressesList(Rfpd[] rfpds, ClientContext context) throws RemoteCUAException {
		final List<RfpAddressees> addressees = new ArrayList<>();
		for (StoredRpl rpl : find(rfpds)) {
			final RfpAddressees rplAddressees = new RfpAddressees();
			rplAddressees.setRfpdId(rpl.rfpd.getRfpdId());
			addressees.add(rplAddressees);
		}
		return MethodResult.success(addressees.toArray(new RfpAddressees[0]));
	}

	/**
	 * One event per point of the RPL: its departure aerodrome, each route item (after the
	 * speed and level) and its destination.
	 */
	@Override
	public synchronized MethodResult<RouteProfileEvent[]> getRouteProfile(RfpdId rfpdId, RplRfpdStatus aStatus, ClientContext context) throws RemoteCUAException {
		final StoredRpl rpl = find(rfpdId);
		final List<String> points = new ArrayList<>();
		points.add(rpl.rfpd.getKey().getAdep());
		final String[] items = RplLine.parse(rpl.text).getField15().split("\\s+");
		for (int i = 1; i < items.length; i++) {
			points.add(items[i]);
		}
		points.add(rpl.rfpd.getKey().getAdes());
		final RouteProfileEvent[] events = new RouteProfileEvent[points.size()];
		for (int i = 0; i < events.length; i++) {
			events[i] = new RouteProfileEvent();
			events[i].setPoint(points.get(i));
		}
		return MethodResult.success(events);
	}

	@Override
	public synchronized MethodResult<SubmissionKey> getSubmissionOfRfp(Rfpd rfpd, ClientContext context) throws RemoteCUAException {
		return MethodResult.success(find(rfpd.getRfpdId()).submission);
	}

	@Override
	public synchronized MethodResult<Rfpd[]> getRplsOfSubmission(SubmissionKey key, ClientContext context) {
		final List<Rfpd> found = new ArrayList<>();
		for (StoredRpl rpl : server.storedRpls) {
			if (Objects.equals(rpl.submission, key)) {
				found.add(rpl.rfpd);
			}
		}
		return MethodResult.success(found.toArray(new Rfpd[0]));
	}

	// Changes

	@Override
	public synchronized void closeRpls(Rfpd[] rfpds, ClientContext context) throws RemoteCUAException {
		for (StoredRpl rpl : find(rfpds)) {
			rpl.closed = true;
		}
	}

	/**
	 * A new submission made of the RPLs' lines.
	 */
	@Override
	public synchronized MethodResult<SubmissionKey> createSubmissionFromRpls(Rfpd[] rfpds, ClientContext context) throws RemoteCUAException {
		return server.submissions.create(String.join("\n", texts(find(rfpds))), null, null, context);
	}

	// Files, written where the FTP server serves them

	@Override
	public synchronized MethodResult<String> createSubmissionFromRplsQuery(Rfpd rfpd, ClientContext context) throws RemoteCUAException {
		return write("submission", texts(matching(keyOf(rfpd))));
	}

	@Override
	public synchronized MethodResult<String> reportRplsSummaries(Rfpd rfpd, int maxResultCount, ClientContext context) throws RemoteCUAException {
		return write("report", texts(limit(matching(keyOf(rfpd)), maxResultCount)));
	}

	private MethodResult<String> write(String prefix, List<String> lines) throws RemoteCUAException {
		final String name = prefix + "_" + server.nextId() + ".txt";
		if (outputFolder == null) {
			throw new RemoteCUAException("No output folder for " + name);
		}
		try {
			Files.write(new File(outputFolder, name).toPath(), lines);
		} catch (IOException e) {
			throw new RemoteCUAException("Cannot write " + name + ": " + e.getMessage());
		}
		return MethodResult.success(name);
	}

	// Suspension measures

	/**
	 * A measure with a key of empty texts and every day IGNORED.
	 */
	@Override
	public MethodResult<SuspensionMeasure> createEmptySuspensionMeasure(ClientContext context) {
		final DaysOfWeek days = new DaysOfWeek();
		days.setMondaySelection(DaySelection.IGNORED);
		days.setTuesdaySelection(DaySelection.IGNORED);
		days.setWednesdaySelection(DaySelection.IGNORED);
		days.setThursdaySelection(DaySelection.IGNORED);
		days.setFridaySelection(DaySelection.IGNORED);
		days.setSaturdaySelection(DaySelection.IGNORED);
		days.setSundaySelection(DaySelection.IGNORED);
		final RfpdKey key = new RfpdKey();
		key.setAircraftId("");
		key.setAdep("");
		key.setAdes("");
		key.setFrom("");
		key.setUntil("");
		key.setEobt("");
		key.setDow(days);
		final SuspensionMeasure measure = new SuspensionMeasure();
		measure.setKey(key);
		return MethodResult.success(measure);
	}

	/**
	 * Null when the measure is fine, else the reason: its from date (yymmdd) is after its until date.
	 */
	@Override
	public MethodResult<String> checkSuspensionMeasure(SuspensionMeasure suspensionMeasure, boolean isModifying, ClientContext context) {
		final String from = Objects.toString(suspensionMeasure.getKey().getFrom(), "").trim();
		final String until = Objects.toString(suspensionMeasure.getKey().getUntil(), "").trim();
		if (!notAfter(from, until)) {
			return MethodResult.success("From date " + from + " is after until date " + until);
		}
		return MethodResult.success(null);
	}

	/**
	 * Stores a copy of the measure under a new id, or in place of the stored one when modifying.
	 */
	@Override
	public synchronized void applySuspensionMeasure(SuspensionMeasure suspensionMeasure, boolean isModifying, ClientContext context) throws RemoteCUAException {
		final SuspensionMeasure stored = suspensionMeasure.copy();
		if (isModifying) {
			measures.set(indexOf(stored.getId()), stored);
		} else {
			stored.setId(server.nextId());
			measures.add(stored);
		}
	}

	@Override
	public synchronized void deleteSuspensionMeasure(SuspensionMeasure[] suspensionMeasures, ClientContext context) throws RemoteCUAException {
		for (SuspensionMeasure measure : suspensionMeasures) {
			measures.remove(indexOf(measure.getId()));
		}
	}

	@Override
	public synchronized MethodResult<SuspensionMeasure[]> getSuspensionMeasures(RfpdKey suspensionCriteria, boolean allSuspensions, ClientContext context) {
		final List<SuspensionMeasure> found = new ArrayList<>();
		for (SuspensionMeasure measure : measures) {
			if (allSuspensions || keyMatches(measure.getKey(), suspensionCriteria)) {
				found.add(measure.copy());
			}
		}
		return MethodResult.success(found.toArray(new SuspensionMeasure[0]));
	}

	@Override
	public synchronized MethodResult<Rfpd[]> getRplsForSuspensionMeasure(SuspensionMeasure suspensionMeasure, ClientContext context) {
		return MethodResult.success(rfpds(matching(suspensionMeasure.getKey())).toArray(new Rfpd[0]));
	}

	private int indexOf(String measureId) throws RemoteCUAException {
		for (int i = 0; i < measures.size(); i++) {
			if (measures.get(i).getId().equals(measureId)) {
				return i;
			}
		}
		throw new RemoteCUAException("Unknown suspension measure " + measureId);
	}

	// Finding and matching RPLs

	private static RfpdKey keyOf(Rfpd rfpd) {
		return rfpd == null ? null : rfpd.getKey();
	}

	/**
	 * The open RPLs whose key the pattern matches.
	 */
	private List<StoredRpl> matching(RfpdKey pattern) {
		final List<StoredRpl> found = new ArrayList<>();
		for (StoredRpl rpl : server.storedRpls) {
			if (!rpl.closed && keyMatches(pattern, rpl.rfpd.getKey())) {
				found.add(rpl);
			}
		}
		return found;
	}

	private StoredRpl find(RfpdId id) throws RemoteCUAException {
		for (StoredRpl rpl : server.storedRpls) {
			if (Objects.equals(rpl.rfpd.getRfpdId(), id)) {
				return rpl;
			}
		}
		throw new RemoteCUAException("Unknown RPL " + (id == null ? "without id" : id.getId()));
	}

	private List<StoredRpl> find(Rfpd[] rfpds) throws RemoteCUAException {
		final List<StoredRpl> found = new ArrayList<>();
		for (Rfpd rfpd : rfpds) {
			found.add(find(rfpd.getRfpdId()));
		}
		return found;
	}

	private static List<Rfpd> rfpds(List<StoredRpl> rpls) {
		final List<Rfpd> rfpds = new ArrayList<>();
		for (StoredRpl rpl : rpls) {
			rfpds.add(rpl.rfpd);
		}
		return rfpds;
	}

	private static List<String> texts(List<StoredRpl> rpls) {
		final List<String> texts = new ArrayList<>();
		for (StoredRpl rpl : rpls) {
			texts.add(rpl.text);
		}
		return texts;
	}

	private static <T> List<T> limit(List<T> list, int max) {
		return list.subList(0, Math.min(list.size(), Math.max(0, max)));
	}

	/**
	 * A null pattern, and blank fields and IGNORED days in it, match anything. The from and until
	 * dates match when the two periods overlap.
	 */
	private static boolean keyMatches(RfpdKey pattern, RfpdKey key) {
		if (pattern == null) {
			return true;
		}
		final RfpdKey value = key == null ? new RfpdKey() : key;
		return matches(pattern.getAircraftId(), value.getAircraftId()) && matches(pattern.getAdep(), value.getAdep())
				&& matches(pattern.getAdes(), value.getAdes()) && notAfter(pattern.getFrom(), value.getUntil())
				&& notAfter(value.getFrom(), pattern.getUntil()) && matches(pattern.getEobt(), value.getEobt())
				&& daysMatch(pattern.getDow(), value.getDow());
	}

	private static boolean matches(String pattern, String value) {
		if (pattern == null || pattern.trim().length() == 0) {
			return true;
		}
		final StringBuilder regex = new StringBuilder();
		for (String part : pattern.trim().split("\\*", -1)) {
			regex.append(regex.length() == 0 ? "" : ".*").append(Pattern.quote(part));
		}
		return Objects.toString(value, "").matches(regex.toString());
	}

	/**
	 * Whether the date from (yymmdd) is not after the date until; a blank date is an open bound.
	 */
	private static boolean notAfter(String from, String until) {
		final String start = Objects.toString(from, "").trim();
		final String end = Objects.toString(until, "").trim();
		return start.isEmpty() || end.isEmpty() || start.compareTo(end) <= 0;
	}

	private static boolean daysMatch(DaysOfWeek wanted, DaysOfWeek operated) {
		if (wanted == null) {
			return true;
		}
		final DaysOfWeek days = operated == null ? new DaysOfWeek() : operated;
		return dayMatches(wanted.getMondaySelection(), days.getMondaySelection())
				&& dayMatches(wanted.getTuesdaySelection(), days.getTuesdaySelection())
				&& dayMatches(wanted.getWednesdaySelection(), days.getWednesdaySelection())
				&& dayMatches(wanted.getThursdaySelection(), days.getThursdaySelection())
				&& dayMatches(wanted.getFridaySelection(), days.getFridaySelection())
				&& dayMatches(wanted.getSaturdaySelection(), days.getSaturdaySelection())
				&& dayMatches(wanted.getSundaySelection(), days.getSundaySelection());
	}

	/**
	 * A SELECTED day must be operated, a NOT_SELECTED day must not.
	 */
	private static boolean dayMatches(DaySelection wanted, DaySelection operated) {
		return wanted == null || wanted == DaySelection.IGNORED || (wanted == DaySelection.SELECTED) == (operated == DaySelection.SELECTED);
	}
}
