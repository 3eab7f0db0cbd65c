package selveria.cfmu.chmi.util;

import selveria.cfmu.cua.domain.DateTime;

/**
 * A period of validity; a null bound leaves that side open.
 */
public class Period {

	private final DateTime from;
	private final DateTime until;

	public Period(DateTime from, DateTime until) {
		this.from = from;
		this.until = until;
	}

	public DateTime getFrom() {
		return from;
	}

	public DateTime getUntil() {
		return until;
	}
}
