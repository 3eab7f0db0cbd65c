/* Stand-in for the flight-plan server: one RPL line of a submission, read field by field. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.cua.domain.flight.rpl.DaySelection;
import selveria.cfmu.cua.domain.flight.rpl.DaysOfWeek;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSeason;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One RPL line in the layout of the ICAO repetitive flight plan listing, e.g.
 * {@code + 261025 270328 1234500 AFR123 A320/M LFPG0900 N0450F350 DCT RESMI UN857 TOU LFBO0110}.
 */
public class RplLine {

	/**
	 * Type of change, valid from, valid until, days, aircraft id, type/wake, ADEP and EOBT, speed,
	 * level and route (item 15), ADES and EET.
	 */
	private static final Pattern LAYOUT = Pattern.compile("\\s*([+-])\\s*(\\d{6})\\s+(\\d{6})\\s+([0-7]{7})\\s+(\\S+)\\s+(\\S+)"
			+ "\\s+([A-Z]{4})(\\d{4})\\s+(\\S.*?)\\s+([A-Z]{4})(\\d{4})\\s*");

	private final String line;
	private final Matcher fields;

	private RplLine(String line, Matcher fields) {
		this.line = line;
		this.fields = fields;
	}

	/**
	 * Whether the line is an RPL line: it begins with its type of change.
	 */
	public static boolean isRpl(String line) {
		final String trimmed = line.trim();
		return trimmed.startsWith("+") || trimmed.startsWith("-");
	}

	/**
	 * The RPL of the line, or null when the line cannot be read as one.
	 */
	public static RplLine parse(String line) {
		if (line == null) {
			return null;
		}
		final Matcher fields = LAYOUT.matcher(line);
		if (!fields.matches() || date(fields.group(2)) == null || date(fields.group(3)) == null) {
			return null;
		}
		return new RplLine(line, fields);
	}

	private static LocalDate date(String yymmdd) {
		try {
			return LocalDate.parse("20" + yymmdd, DateTimeFormatter.BASIC_ISO_DATE);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * True for a new RPL ('+'), false for a cancelled one ('-').
	 */
	public boolean isNew() {
		return fields.group(1).equals("+");
	}

	public RfpdKey getKey() {
		final RfpdKey key = new RfpdKey();
		key.setFrom(fields.group(2));
		key.setUntil(fields.group(3));
		key.setAircraftId(fields.group(5));
		key.setAdep(fields.group(7));
		key.setEobt(fields.group(8));
		key.setAdes(fields.group(10));
		final String days = fields.group(4);
		final DaysOfWeek dow = new DaysOfWeek();
		dow.setMondaySelection(day(days, 0));
		dow.setTuesdaySelection(day(days, 1));
		dow.setWednesdaySelection(day(days, 2));
		dow.setThursdaySelection(day(days, 3));
		dow.setFridaySelection(day(days, 4));
		dow.setSaturdaySelection(day(days, 5));
		dow.setSundaySelection(day(days, 6));
		key.setDow(dow);
		return key;
	}

	private static DaySelection day(String days, int index) {
		return days.charAt(index) == '0' ? DaySelection.NOT_SELECTED : DaySelection.SELECTED;
	}

	public String getDays() {
		return fields.group(4);
	}

	public String getAircraftType() {
		return fields.group(6);
	}

	/**
	 * Speed, level and route: the item 15 of a flight plan.
	 */
	public String getField15() {
		return fields.group(9);
	}

	public String getEet() {
		return fields.group(11);
	}

	/**
	 * The line with its speed, level and route replaced by field15, the rest kept as it is.
	 */
	public String withField15(String field15) {
		return line.substring(0, fields.start(9)) + field15 + line.substring(fields.end(9));
	}

	/**
	 * The season the validity starts in: summer from the last Sunday of March to the last Sunday
	 * of October.
	 */
	public SubmissionSeason getSeason() {
		final LocalDate from = date(fields.group(2));
		final LocalDate summer = LocalDate.of(from.getYear(), 3, 31).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
		final LocalDate winter = LocalDate.of(from.getYear(), 10, 31).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
		return !from.isBefore(summer) && from.isBefore(winter) ? SubmissionSeason.SUMMER : SubmissionSeason.WINTER;
	}
}
