/* Stand-in for the flight-plan server's client library: factory of DateTime values. */
package selveria.cfmu.cua.domain;

import java.util.TimeZone;

/**
 * Creates DateTime values; all server times are in UTC.
 */
public class DateHelper {

	public static final TimeZone TIME_ZONE_UTC = TimeZone.getTimeZone("UTC");

	private DateHelper() {}

	public static DateTime createDateTime() {
		return new DateTime(System.currentTimeMillis());
	}

	public static DateTime createDateTime(long time) {
		return new DateTime(time);
	}
}
