/* Stand-in for the flight-plan server's client library: a point in time as the server sends it. */
package selveria.cfmu.cua.domain;

/**
 * A point in time, in milliseconds since the epoch.
 */
public class DateTime {

	private final long time;

	public DateTime(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

	public DateTime copy() {
		return new DateTime(time);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof DateTime && ((DateTime) other).time == time;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(time);
	}
}
