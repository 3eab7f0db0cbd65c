/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * The selection of each day of the week in an RPL key.
 */
public class DaysOfWeek {
	private DaySelection mondaySelection;
	private DaySelection tuesdaySelection;
	private DaySelection wednesdaySelection;
	private DaySelection thursdaySelection;
	private DaySelection fridaySelection;
	private DaySelection saturdaySelection;
	private DaySelection sundaySelection;

	public DaySelection getMondaySelection() {
		return mondaySelection;
	}

	public void setMondaySelection(DaySelection mondaySelection) {
		this.mondaySelection = mondaySelection;
	}

	public DaySelection getTuesdaySelection() {
		return tuesdaySelection;
	}

	public void setTuesdaySelection(DaySelection tuesdaySelection) {
		this.tuesdaySelection = tuesdaySelection;
	}

	public DaySelection getWednesdaySelection() {
		return wednesdaySelection;
	}

	public void setWednesdaySelection(DaySelection wednesdaySelection) {
		this.wednesdaySelection = wednesdaySelection;
	}

	public DaySelection getThursdaySelection() {
		return thursdaySelection;
	}

	public void setThursdaySelection(DaySelection thursdaySelection) {
		this.thursdaySelection = thursdaySelection;
	}

	public DaySelection getFridaySelection() {
		return fridaySelection;
	}

	public void setFridaySelection(DaySelection fridaySelection) {
		this.fridaySelection = fridaySelection;
	}

	public DaySelection getSaturdaySelection() {
		return saturdaySelection;
	}

	public void setSaturdaySelection(DaySelection saturdaySelection) {
		this.saturdaySelection = saturdaySelection;
	}

	public DaySelection getSundaySelection() {
		return sundaySelection;
	}

	public void setSundaySelection(DaySelection sundaySelection) {
		this.sundaySelection = sundaySelection;
	}

	public DaysOfWeek copy() {
		final DaysOfWeek copy = new DaysOfWeek();
		copy.mondaySelection = mondaySelection;
		copy.tuesdaySelection = tuesdaySelection;
		copy.wednesdaySelection = wednesdaySelection;
		copy.thursdaySelection = thursdaySelection;
		copy.fridaySelection = fridaySelection;
		copy.saturdaySelection = saturdaySelection;
		copy.sundaySelection = sundaySelection;
		return copy;
	}
}
