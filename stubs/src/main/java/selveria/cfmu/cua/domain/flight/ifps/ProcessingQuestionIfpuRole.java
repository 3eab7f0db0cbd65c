/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Asks whether to go on editing a flight plan classified under another IFPU role.
 */
public class ProcessingQuestionIfpuRole extends ProcessingQuestion {
	private IfpuRole role;

	public IfpuRole getRole() {
		return role;
	}

	public void setRole(IfpuRole role) {
		this.role = role;
	}
}
