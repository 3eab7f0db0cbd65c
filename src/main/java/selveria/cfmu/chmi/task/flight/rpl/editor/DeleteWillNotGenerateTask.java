/*
 * Asks the server to delete the messages of one submission that carry errors, and gives the
 * submission detail the server returns to the editor controller in place of the current one.
 */
package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

/**
 * Task to Delete Final Messages That Will Not Generate due to fatal errors
 */
public class DeleteWillNotGenerateTask extends AbstractTask<SubmissionEditorControllerStub> {

    private final RPLServer server;
    private final SubmissionSummary summary;

    public DeleteWillNotGenerateTask(final UsageContext context, final RPLServer server, final SubmissionSummary summary) {
        super(context, "Delete Will Not Generate");

        this.server = server;
        // The key used at execution is read from this copy made at construction.
        this.summary = summary.copy();
    }


    @Override
	public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {
        final SubmissionDetail detail = RplCuaServiceProvider.deleteMessagesWithErrors(getContextualString(), server,
                summary.getKey());

        // As in the load and process tasks, the second argument is the modified flag; here it is
        // always true.
        this.getResponsibleController().setDetail(detail, true, false);

    }


}
