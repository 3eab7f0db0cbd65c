/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * One entry of the error catalogue, as also carried by a flight error.
 */
public class ErrorDescription {
	private ErrorClass category;
	private String text;
	private int code;
	private ErrorMatch match;
	private String[] exemptionCriteria;

	public ErrorClass getCategory() {
		return category;
	}

	public void setCategory(ErrorClass category) {
		this.category = category;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public ErrorMatch getMatch() {
		return match;
	}

	public void setMatch(ErrorMatch match) {
		this.match = match;
	}

	public String[] getExemptionCriteria() {
		return exemptionCriteria;
	}

	public void setExemptionCriteria(String[] exemptionCriteria) {
		this.exemptionCriteria = exemptionCriteria;
	}

	public ErrorDescription copy() {
		final ErrorDescription copy = new ErrorDescription();
		copy.category = category;
		copy.text = text;
		copy.code = code;
		copy.match = match;
		copy.exemptionCriteria = exemptionCriteria == null ? null : exemptionCriteria.clone();
		return copy;
	}
}
