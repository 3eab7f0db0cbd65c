package selveria.cfmu.chmi.model;

/**
 * The outcome of a procedure that may fail or be cancelled by the user.
 */
public enum ProcedureStatus {
	SUCCESS, FAILURE, CANCELLED
}
