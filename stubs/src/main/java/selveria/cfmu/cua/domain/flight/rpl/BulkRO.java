/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * One aircraft operator (RO) of an executed bulk run, with whether its output is valid.
 */
public class BulkRO {
	private String roName;
	private boolean isValid;

	public String getROName() {
		return roName;
	}

	public void setROName(String roName) {
		this.roName = roName;
	}

	public boolean getIsValid() {
		return isValid;
	}

	public void setIsValid(boolean isValid) {
		this.isValid = isValid;
	}
}
