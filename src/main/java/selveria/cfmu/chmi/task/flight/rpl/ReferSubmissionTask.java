/*
 * Splits a submission into a referred part and a kept part and sends both to an RPL server, which
 * returns the resulting submission for the refer controller. The constructor parses the original
 * submission text into records. It also parses the user's referred text, against the original
 * submission, into the records to refer. At execution the user must confirm when every RPL record
 * is referred. Both texts are then built with the same header and trailer, each RPL record goes to
 * one of them depending on whether the referred list contains it, and the server is called.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.ReferSubmissionControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.model.flight.ReferredSubmissionParser;
import selveria.cfmu.chmi.model.flight.SubmissionParser;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.chmi.util.FlightUtil;
import selveria.cfmu.cua.domain.flight.rpl.RplMessage;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;

import java.util.List;

public class ReferSubmissionTask extends AbstractTask<ReferSubmissionControllerStub> {

    private final RPLServer server;
    private final SubmissionDetail originalSubmission;
    private final List<RplMessage> originalRpls;
    private final List<RplMessage> referredRpls;

    public ReferSubmissionTask(UsageContext context, RPLServer server, SubmissionDetail originalSubmission, String referredSubmissionText) {
        super(context, "Refer Submission");
        this.server = server;
        this.originalSubmission = originalSubmission.copy();

        // The parsed list may hold non-RPL records, which getIsARpl tells apart; the header, body
        // and trailer builders all depend on the order of this list.
        SubmissionParser parser = new SubmissionParser();
        parser.parse(this.originalSubmission.getSubmissionText());
        originalRpls = parser.getRplMessages();

        ReferredSubmissionParser referredParser = new ReferredSubmissionParser();
        referredRpls = referredParser.parse(referredSubmissionText, originalSubmission);
    }

    /**
     * Call quickly the server, no cancel.
     */
    public boolean canBeForgotten() {
        return true;
    }

    protected void doExecute() throws Throwable {

        // Do we refer all RPLs ?
        int originalRplCount = 0;
        for (RplMessage rpl : originalRpls) {
            if (rpl.getIsARpl()) originalRplCount++;
        }
        int referredCount = referredRpls.size();
        // The counts match when the referred size equals the RPL count; with no RPLs and nothing
        // referred both are zero and the prompt still appears. Any answer other than NO continues.
        if (referredCount == originalRplCount) {
            if (getResponsibleController().notifyMessage(MessageLevel.QUESTION,
                                                                                           "Submission editor - Refer ALL Confirmation",
                                                                                           "Refer ALL RPLs, And Delete Submission?",
                                                                                           "",
                                                                                           PromptOptions.YES_NO) == PromptChoices.NO) {
                setStatusCancelled("Action Aborted!");
                return;
            }
        }
        // Stays true only if every RPL record is found in referredRpls; with no RPL records it
        // stays true.
        boolean referAll = true;

        String submissionHeader = getSubmissionHeader();
        String submissionTrailer = getSubmissionTrailer();

        StringBuffer referText = new StringBuffer(submissionHeader);
        StringBuffer nonReferText = new StringBuffer(submissionHeader);

        for (RplMessage rpl : originalRpls) {
            if (rpl.getIsARpl()) {
                String message = FlightUtil.getRplMessage(rpl, originalSubmission, false);
                // List.contains compares with equals, so this matches records from the original
                // parse against those from the referred parse.
                if (isAlreadyReferred(rpl)) {
                    referText.append(message);
                } else {
                    referAll = false;
                    nonReferText.append(message);
                }
            }
        }

        referText.append(submissionTrailer);
        nonReferText.append(submissionTrailer);

        SubmissionDetail newSubmission = RplCuaServiceProvider.referSubmission(getContextualString(),
                                                                               server,
                                                                               originalSubmission.getSummary().getKey(),
                                                                               referText.toString(),
                                                                               nonReferText.toString(),
                                                                               referAll);

        getResponsibleController().submissionReferred(newSubmission);
    }

    /**
     * Collects the leading non-RPL records up to the first RPL; records H, R1, R2, T give header
     * H, and a list with no RPL gives all of its records.
     */
    private String getSubmissionHeader() {
        StringBuffer headerMessages = new StringBuffer();
        int nbNonRpl = 0;
        while (nbNonRpl < originalRpls.size()) {
            if (originalRpls.get(nbNonRpl).getIsARpl()) break;
            headerMessages.append(FlightUtil.getRplMessage(originalRpls.get(nbNonRpl), originalSubmission, false));
            nbNonRpl++;
        }
        return headerMessages.toString();
    }
    /**
     * Skips the leading non-RPL records, then the first run of RPL records, then collects the
     * non-RPL records up to the next RPL or the end. For H, R1, R2, T the trailer is T; with no
     * RPLs it is empty because the first loop reaches the end.
     */
    private String getSubmissionTrailer() {
        StringBuffer trailerMessages = new StringBuffer();

        int nbRecord = 0;
        while (nbRecord < originalRpls.size()) {
            if (originalRpls.get(nbRecord).getIsARpl()) break;
            nbRecord++;
        }

        while (nbRecord < originalRpls.size()) {
            if (!originalRpls.get(nbRecord).getIsARpl()) break;
            nbRecord++;
        }

        while (nbRecord < originalRpls.size()) {
            if (originalRpls.get(nbRecord).getIsARpl()) break;
            trailerMessages.append(FlightUtil.getRplMessage(originalRpls.get(nbRecord), originalSubmission, false));
            nbRecord++;
        }

        return trailerMessages.toString();
    }

    private boolean isAlreadyReferred(RplMessage rpl) {
        return referredRpls.contains(rpl);
    }
}
