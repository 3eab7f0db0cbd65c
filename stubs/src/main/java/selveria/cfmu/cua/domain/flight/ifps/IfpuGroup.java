/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * A group of flight plans an IFPU is responsible for, or backs up.
 */
public class IfpuGroup {
	private String designator;
	private String responsibleIfpu;
	private String backupIfpu;

	public String getDesignator() {
		return designator;
	}

	public void setDesignator(String designator) {
		this.designator = designator;
	}

	public String getResponsibleIfpu() {
		return responsibleIfpu;
	}

	public void setResponsibleIfpu(String responsibleIfpu) {
		this.responsibleIfpu = responsibleIfpu;
	}

	public String getBackupIfpu() {
		return backupIfpu;
	}

	public void setBackupIfpu(String backupIfpu) {
		this.backupIfpu = backupIfpu;
	}

	public IfpuGroup copy() {
		final IfpuGroup copy = new IfpuGroup();
		copy.designator = designator;
		copy.responsibleIfpu = responsibleIfpu;
		copy.backupIfpu = backupIfpu;
		return copy;
	}
}
