package selveria.cfmu.chmi.model.flight;

import selveria.cfmu.cua.domain.flight.rpl.RplMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a submission text into its messages, one a non-blank line. An RPL line begins with its
 * type of change, '+' or '-'; the other lines are header and trailer records.
 */
public class SubmissionParser {

	private final List<RplMessage> rplMessages = new ArrayList<>();

	/**
	 * Parses the text, replacing the messages of an earlier parse, and returns them.
	 */
	public List<RplMessage> parse(String submissionText) {
		rplMessages.clear();
		final String[] lines = submissionText.split("\r?\n", -1);
		for (int i = 0; i < lines.length; i++) {
			final String line = lines[i].trim();
			if (line.length() > 0) {
				rplMessages.add(new RplMessage(i, lines[i], line.charAt(0) == '+' || line.charAt(0) == '-'));
			}
		}
		return rplMessages;
	}

	public List<RplMessage> getRplMessages() {
		return rplMessages;
	}

	public boolean containsRpls() {
		for (RplMessage message : rplMessages) {
			if (message.getIsARpl()) {
				return true;
			}
		}
		return false;
	}
}
