/*
 * Reverts the processing of a submission on the server and puts the editor back into the LOADED
 * state. doExecute checks the status in the summary, asks RplCuaServiceProvider to undo processing
 * for the summary's key, and passes the LOADED status and the returned detail to the responsible
 * controller before finishing with success.
 */
package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionStatus;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

/**
 * Task that undoes the process request and sets status to LOADED
 * 
 */
public class UndoProcessTask extends AbstractTask<SubmissionEditorControllerStub> {

    /* the RPL server */
    private final RPLServer server;

    /* the summary that has to be undone */
    private final SubmissionSummary summary;

    public UndoProcessTask(final UsageContext context, final RPLServer server,
            final SubmissionSummary summary) {
        super(context, "Undo Processing");
        this.server = server;
        this.summary = summary;
    }

    protected void doExecute() throws Throwable {
        // Only PREPROCESSED or LOADED submissions go on; any other status ends the task with an
        // error status and no server call.
        if (summary.getStatus() != SubmissionStatus.PREPROCESSED
                && summary.getStatus() != SubmissionStatus.LOADED) {
            displayMessage("Not In Loaded Or Pre-processed State!");
            setStatusFinishedError(null);
            return;
        }
        displayMessage("Undo Submission Processing.");

        final SubmissionDetail result = RplCuaServiceProvider.undoProcessing(
                getContextualString(), server, summary.getKey());
        // The controller is set to LOADED only once the server has undone the processing.
        getResponsibleController().setStatus(SubmissionStatus.LOADED);
        // The controller gets the detail returned by the server, not one built from the summary
        // given to this task.
        getResponsibleController().setDetail(result, false, true);
        setStatusFinishedSuccess("Finished Undoing Processing Result, Status Reverted To LOADED - Data Saved In DB.");
    }
}
