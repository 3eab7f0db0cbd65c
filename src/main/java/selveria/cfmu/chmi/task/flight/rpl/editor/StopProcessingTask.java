package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

/**
 * Task that stops the processing or pre-processing of a submission
 * 
 */
public class StopProcessingTask extends AbstractTask<SubmissionEditorControllerStub> {

    /* the RPL server */
    private final RPLServer server;

    /* the submission key as returned by the server */
    private final SubmissionKey key;

    /* true when the stopped run is a pre-process */
    private final boolean preprocess;

    /**
     * The key is copied, so later changes to the caller's key do not affect the stop request.
     */
    public StopProcessingTask(final UsageContext context, final RPLServer server,
            final SubmissionKey key, final boolean preprocess) {
        super(context, "Stop Processing");
        this.server = server;
        this.key = key.copy();
        this.preprocess = preprocess;
    }

    protected void doExecute() throws Throwable {
        RplCuaServiceProvider.stopProcessing(getContextualString(), server, key);
        // The flag only selects the message; the server call is the same either way. If the stop
        // call throws, no message is shown.
        if (preprocess) {
            displayMessage("Pre-Process Cancelled - Data Saved In DB!");
        } else {
            displayMessage("Process Cancelled - Data Saved In DB!");
        }
    }

}
