/*
 * Creates Period values; each createUnlimitedPeriod call returns a new Period.
 */
package selveria.cfmu.chmi.util;

/**
 * Creates periods.
 */
public class PeriodHelper {

	private PeriodHelper() {}

	public static Period createUnlimitedPeriod() {
		return new Period();
	}
}
