package selveria.cfmu.chmi.domain.flight.shared;

/**
 * How a flight-plan editor is opened.
 */
public enum FlightPlanEditionMode {
	EDIT_EXISTING
}
