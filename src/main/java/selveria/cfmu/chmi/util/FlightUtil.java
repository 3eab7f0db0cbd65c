package selveria.cfmu.chmi.util;

import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.rpl.RplMessage;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;

/**
 * Helpers on servers, flight-plan summaries and submission texts.
 */
public class FlightUtil {

	private FlightUtil() {}

	/**
	 * The id of the application that talks to the server, used to prefix task and dialog titles.
	 * Both server types are passed as Enum.
	 */
	public static String getApplicationId(Enum<?> server) {
		return server.name();
	}

	/**
	 * An EFPM summary carries an EFPM id; any other summary stands for an FPD.
	 */
	public static boolean isEfpm(MessageSummary summary) {
		return summary.getEfpmId() != null && summary.getEfpmId().length() != 0;
	}

	/**
	 * The text of a message of the submission, without its line end.
	 */
	public static String getRplMessage(RplMessage rpl, SubmissionDetail submission) {
		return getRplMessage(rpl, submission, true);
	}

	/**
	 * The text of a message of the submission: its line in the submission text, followed by a line
	 * end unless trimmed.
	 */
	public static String getRplMessage(RplMessage rpl, SubmissionDetail submission, boolean trimmed) {
		final String line = submission.getSubmissionText().split("\r?\n", -1)[rpl.getLineNumber()];
		return trimmed ? line : line + "\n";
	}
}
