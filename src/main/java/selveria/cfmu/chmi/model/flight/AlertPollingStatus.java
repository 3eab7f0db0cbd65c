package selveria.cfmu.chmi.model.flight;

/**
 * The state of alert polling.
 */
public enum AlertPollingStatus {
	SERVICE_POLLING_NOT_ALLOWED, SERVICE_POLLING_BACK_TO_NORMAL, SERVICE_POLLING_DEGRADED
}
