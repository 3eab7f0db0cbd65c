package selveria.cfmu.chmi.util;

/**
 * A period of validity, as the map takes it; PeriodHelper makes the unlimited one.
 */
public class Period {
}
