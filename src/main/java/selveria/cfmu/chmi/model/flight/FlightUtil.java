package selveria.cfmu.chmi.model.flight;

import selveria.cfmu.cua.domain.flight.rpl.DaySelection;
import selveria.cfmu.cua.domain.flight.rpl.DaysOfWeek;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;

/**
 * Helpers on flight data of the model, and the monitor shared by the alert tasks.
 */
public class FlightUtil {

	/**
	 * The wildcard that matches any text in a key field.
	 */
	private static final char WILDCARD = '*';

	private FlightUtil() {}

	/**
	 * True when the key restricts nothing: it is null, or its text fields are all blank and every
	 * weekday is IGNORED.
	 */
	public static boolean isBlank(RfpdKey key) {
		if (key == null) {
			return true;
		}
		final DaysOfWeek dow = key.getDow();
		return isBlank(key.getAircraftId()) && isBlank(key.getAdep()) && isBlank(key.getAdes())
				&& isBlank(key.getFrom()) && isBlank(key.getUntil()) && isBlank(key.getEobt())
				&& (dow == null || dow.getMondaySelection() == DaySelection.IGNORED && dow.getTuesdaySelection() == DaySelection.IGNORED
						&& dow.getWednesdaySelection() == DaySelection.IGNORED && dow.getThursdaySelection() == DaySelection.IGNORED
						&& dow.getFridaySelection() == DaySelection.IGNORED && dow.getSaturdaySelection() == DaySelection.IGNORED
						&& dow.getSundaySelection() == DaySelection.IGNORED);
	}

	private static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * True when the text is made of wildcards only, so that it matches any value.
	 */
	public static boolean validateAllWildcards(String text) {
		if (text.length() == 0) {
			return false;
		}
		for (char c : text.toCharArray()) {
			if (c != WILDCARD) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether an alert observer is registered. Tasks wait on the monitor itself and are woken with
	 * notifyAll when the flag changes.
	 */
	public static class AlertMonitor {

		private boolean observerAdded;

		public synchronized void addAlertObserver() {
			observerAdded = true;
		}

		public synchronized void removeAlertObserver() {
			observerAdded = false;
		}

		public synchronized boolean isObserverAdded() {
			return observerAdded;
		}
	}
}
