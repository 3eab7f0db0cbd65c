/*
 * Loads the history of one submission from an RPL server, looked up by the submission's key, and
 * passes it straight to the history controller.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionHistoryControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionHistory;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

public class GetSubmissionHistoryTask extends AbstractTask<SubmissionHistoryControllerStub> {

    private final RPLServer server;
    private final SubmissionSummary submission;

    public GetSubmissionHistoryTask(UsageContext context, RPLServer server, SubmissionSummary submission) {
        super(context, "Get submission history");
        this.server = server;
        // Unlike MergeSubmissionsTask, the submission is kept as passed rather than copied, so its
        // key is read from the caller's object at execution time.
        this.submission = submission;
    }

    /**
     * Call quickly the server, no cancel.
     */
    public boolean canBeForgotten() {
        return true;
    }

    protected void doExecute() throws Throwable {
        SubmissionHistory history = RplCuaServiceProvider.getSubmissionHistory(getContextualString(), server, submission.getKey());
        getResponsibleController().displayHistory(history);
    }
}
