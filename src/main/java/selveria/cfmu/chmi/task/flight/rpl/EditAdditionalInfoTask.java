/*
 * Prepares a submission for editing of its additional info. It locks the submission on the RPL
 * server, reads the current additional info, marks the catalog row as locked and as having
 * additional info, and opens the editor with that text. The steps run in a fixed order, and each
 * depends on the earlier ones succeeding.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionBookingCatalogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

public class EditAdditionalInfoTask extends AbstractTask<SubmissionBookingCatalogControllerStub> {

    private final RPLServer server;
    private final SubmissionSummary summary;


    public EditAdditionalInfoTask(UsageContext context, RPLServer server, SubmissionSummary summary) {
        super(context, "Edit Additional Info");
        this.server = server;
        // The task holds the result of copy(), and the same object is later given to the editor.
        this.summary = summary.copy();
    }

    @Override
    public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {


        // Locking comes first. If the lock or the read throws, no controller flag is changed and
        // the editor is not opened.
        RplCuaServiceProvider.lock(getContextualString(), this.server, this.summary.getKey());
        String additionalInfo = RplCuaServiceProvider.getAdditionalInfo(getContextualString(), this.server, this.summary.getKey());
        getResponsibleController().setHasAdditionalInfo(this.summary.getDoIdentification(), true, true);
        getResponsibleController().setLocked(this.summary.getDoIdentification(), true, true);

        // The editor receives the text exactly as the service returned it, null included.
        getResponsibleController().editAdditionalInfo(this.summary, additionalInfo);
    }
}
