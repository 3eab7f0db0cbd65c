/*
 * Formats a DateTime in UTC with a SimpleDateFormat pattern that is given at construction.
 */
package selveria.cfmu.chmi.format;

import selveria.cfmu.cua.domain.DateHelper;
import selveria.cfmu.cua.domain.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats server times in UTC with a SimpleDateFormat pattern.
 */
public class DateTimeFormat {

	private final String pattern;

	public DateTimeFormat(String pattern) {
		this.pattern = pattern;
	}

	public String format(DateTime dateTime) {
		// A new SimpleDateFormat is built on each call, so no instance is shared between threads;
		// SimpleDateFormat is not thread-safe.
		final SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(DateHelper.TIME_ZONE_UTC);
		return format.format(new Date(dateTime.getTime()));
	}
}
