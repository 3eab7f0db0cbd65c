package selveria.cfmu.chmi.model.flight;

import selveria.cfmu.cua.domain.flight.rpl.RplMessage;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds which RPLs of an original submission a referred-submission text holds. Each RPL line of
 * the text is matched to the first unmatched RPL of the original with the same text, and the
 * original's message is returned for it, so it equals what SubmissionParser gives for that RPL.
 * Lines that match no RPL of the original are left out.
 */
public class ReferredSubmissionParser {

	public List<RplMessage> parse(String text, SubmissionDetail originalSubmission) {
		final List<RplMessage> originalRpls = new ArrayList<>(new SubmissionParser().parse(originalSubmission.getSubmissionText()));
		final List<RplMessage> referred = new ArrayList<>();
		for (RplMessage message : new SubmissionParser().parse(text)) {
			if (!message.getIsARpl()) {
				continue;
			}
			for (RplMessage original : originalRpls) {
				if (original.getIsARpl() && original.getText().trim().equals(message.getText().trim())) {
					referred.add(original);
					originalRpls.remove(original);
					break;
				}
			}
		}
		return referred;
	}
}
