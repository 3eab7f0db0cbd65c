/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

import java.util.Objects;

/**
 * One line of a submission text: its 0-based line number, its text without the line end, and
 * whether it is an RPL. Equal when all three are (the tasks match lines with List.contains).
 */
public class RplMessage {
	private int lineNumber;
	private String text;
	private boolean isARpl;

	public RplMessage(int lineNumber, String text, boolean isARpl) {
		this.lineNumber = lineNumber;
		this.text = text;
		this.isARpl = isARpl;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public String getText() {
		return text;
	}

	public boolean getIsARpl() {
		return isARpl;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RplMessage)) {
			return false;
		}
		final RplMessage other = (RplMessage) o;
		return lineNumber == other.lineNumber
				&& Objects.equals(text, other.text)
				&& isARpl == other.isARpl;
	}

	@Override
	public int hashCode() {
		return Objects.hash(lineNumber, text, isARpl);
	}
}
