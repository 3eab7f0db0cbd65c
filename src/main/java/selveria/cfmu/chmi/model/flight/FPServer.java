package selveria.cfmu.chmi.model.flight;

/**
 * The flight-plan servers a task can address.
 */
public enum FPServer {
	IFPUV, IFPS
}
