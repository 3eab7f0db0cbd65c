/*
 * Appends chosen RPL messages to a referred submission on the RPL server and gives the controller
 * the resulting RPL list. The messages are rendered to text against the original submission and
 * joined one per line. The text is sent with the invalid and pending flags, and the submission
 * text the server returns is parsed back into messages.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.ReferSubmissionControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.model.flight.ReferredSubmissionParser;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.chmi.util.FlightUtil;
import selveria.cfmu.cua.domain.flight.rpl.RplMessage;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;

import java.util.ArrayList;
import java.util.List;

public class AppendRplToReferredSubmissionTask extends AbstractTask<ReferSubmissionControllerStub> {
    private final RPLServer server;
    private final boolean appendPending;
    private final boolean appendInvalid;
    private final SubmissionDetail originalSubmission;
    private final List<RplMessage> referredRpls;

    /* (non-Javadoc)
     * @see selveria.cfmu.chmi.task.IAsynchronousTask#canBeForgotten()
     */
    public boolean canBeForgotten() {
        return true;
    }

    /**
     * Constructor
     * @param userContext the user context
     */
    public AppendRplToReferredSubmissionTask(UsageContext userContext,
            final RPLServer server,
            final boolean appendPending,
            final boolean appendInvalid,
            final SubmissionDetail originalSubmission,
            final List<RplMessage> referredRpls) {
        super(userContext, "Append RPLs to referred submission");
        this.server = server;
        this.appendPending = appendPending;
        this.appendInvalid = appendInvalid;
        this.originalSubmission = originalSubmission.copy();
        // A new list, so later changes to the caller's list do not alter which messages are
        // appended; the message objects themselves are shared.
        this.referredRpls = new ArrayList<RplMessage>(referredRpls);
    }

    /* (non-Javadoc)
     * @see selveria.cfmu.chmi.task.AbstractTask#doExecute()
     */
    protected void doExecute() throws Throwable {
        StringBuffer referredText = new StringBuffer();
        for(RplMessage rpl : referredRpls) {
            // Each message gets a trailing newline, and trim() removes the last one before
            // sending. Example: messages A and B give "A\nB".
            referredText.append(FlightUtil.getRplMessage(rpl, originalSubmission)).append("\n");
        }

        // Note the argument order: appendInvalid is passed before appendPending, the reverse of
        // the constructor.
        String newSubmissionText =
            RplCuaServiceProvider.appendToReferredSubmission(
                    getContextualString(),
                    server,
                    originalSubmission.getSummary().getKey(),
                    appendInvalid,
                    appendPending,
                    referredText.toString().trim());
        ReferredSubmissionParser parser = new ReferredSubmissionParser();
        // Parsing uses the same original submission that rendering used.
        List<RplMessage> rpls =
            parser.parse(newSubmissionText, originalSubmission);
        // Only reached if the server call and parsing both return; any exception leaves doExecute
        // before the controller is updated.
        getResponsibleController().setReferredSubmission(rpls, appendInvalid, appendPending);
    }
}
