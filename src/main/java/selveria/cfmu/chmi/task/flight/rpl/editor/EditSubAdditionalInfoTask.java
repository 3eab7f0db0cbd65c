package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

/**
 * Locks the submission for update, reads its additional info, and opens the editor on it.
 */
public class EditSubAdditionalInfoTask extends AbstractTask<SubmissionEditorControllerStub> {
    private final SubmissionSummary summary;
    private final RPLServer server;

    public EditSubAdditionalInfoTask(final UsageContext context, final RPLServer server,
                                     final SubmissionSummary summary) {
        super(context, "Edit Additional Info");
        this.server = server;
        this.summary = summary.copy();
    }

    @Override
	public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {

        // lock for update
        RplCuaServiceProvider.lock(this.getContextualString(), server, summary.getKey());

        // fire get
        final String additionalInfo = RplCuaServiceProvider.getAdditionalInfo(this.getContextualString(), server,
                summary.getKey());


        // Only null counts as "no data", and then the editor is not opened and the lock taken above
        // is released. An empty string still opens the editor, which releases the lock.
        if (additionalInfo == null) {
            displayMessage("No Data Returned!");
            RplCuaServiceProvider.unlock(this.getContextualString(), server, summary.getKey());

        } else {
            this.getResponsibleController().editAdditionalInfo(summary, additionalInfo);
        }
    }


}
