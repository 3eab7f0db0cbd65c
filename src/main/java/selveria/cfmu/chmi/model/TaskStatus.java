package selveria.cfmu.chmi.model;

/**
 * The state of a task, from created to finished.
 */
public enum TaskStatus {
	PENDING, RUNNING, CANCELLED, FINISHED_SUCCESS, FINISHED_ERROR
}
