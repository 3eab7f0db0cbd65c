package selveria.cfmu.chmi.model.flight;

/**
 * What became of starting or stopping the alert observer.
 */
public enum AlertObserverStatus {
	SERVICE_STARTUP_NOT_ALLOWED, SERVICE_STARTUP_SUCCESS, SERVICE_STARTUP_FAILED, SERVICE_TERMINATION_SUCCESS, SERVICE_TERMINATION_FAILED
}
