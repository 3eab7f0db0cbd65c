/*
 * Deletes one submission on an RPL server by its key, then tells the booking catalog controller,
 * by DO identification, that it has been deleted.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionBookingCatalogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

public class DeleteSubmissionTask extends AbstractTask<SubmissionBookingCatalogControllerStub> {

    private final RPLServer server;
    private final SubmissionSummary summary;


    public DeleteSubmissionTask(UsageContext context, RPLServer server, SubmissionSummary summary) {
        super(context, "Delete Submission");
        this.server = server;
        // The task keeps the result of copy() rather than the caller's summary object.
        this.summary = summary.copy();
    }

    @Override
    public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {
        // The controller is called only after the delete call returns, so a failing delete never
        // triggers the notification.
        RplCuaServiceProvider.delete(getContextualString(), this.server, this.summary.getKey());
        getResponsibleController().submissionDeleted(this.summary.getDoIdentification());
    }
}
