package selveria.cfmu.chmi.model.flight;

/**
 * The repetitive flight-plan servers a task can address.
 */
public enum RPLServer {
	RPL
}
