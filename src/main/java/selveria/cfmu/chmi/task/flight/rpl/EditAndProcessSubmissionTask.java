/*
 * Opens a submission for editing on an RPL server. On success it marks the catalog row locked and
 * launches the editor with the returned detail. Subclasses can supply their own task name through
 * the protected constructor, replace the key through setKey, and reach the server through
 * getServer.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionBookingCatalogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

public class EditAndProcessSubmissionTask extends AbstractTask<SubmissionBookingCatalogControllerStub> {

    private final RPLServer server;
    private final String fdoIdentification;
    /**
     * The key is not final so that setKey can replace it after construction.
     */
    private SubmissionKey key;

    public EditAndProcessSubmissionTask(UsageContext context, RPLServer server, SubmissionKey key, String fdoIdentification) {
        this(context, "Edit and Process Submission", server, key, fdoIdentification);
    }

    protected EditAndProcessSubmissionTask(UsageContext context, String name, RPLServer server, SubmissionKey key, String fdoIdentification) {
        super(context, name);
        this.server = server;
        // The key goes through setKey, so a null key is stored as null and any other key is stored
        // as the result of its copy().
        this.setKey(key);
        this.fdoIdentification = fdoIdentification;
    }

    @Override
    public boolean canBeForgotten() {
        return false;
    }

    @Override
    protected void doExecute() throws Throwable {

        SubmissionDetail detail = RplCuaServiceProvider.beginEdit(getContextualString(), this.server, this.key);
        // A null detail from beginEdit makes the task display "none" and finish in error, without
        // locking the row or opening the editor.
        if (detail == null) {
            displayMessage("none");
            setStatusFinishedError(null);
        } else {
            // When fdoIdentification is null the editor still opens, but no catalog row is marked
            // locked.
            if (this.fdoIdentification != null) {
                getResponsibleController().setLocked(this.fdoIdentification, true, true);
            }
            getResponsibleController().launchEditor(detail);
        }
    }

    protected void setKey(SubmissionKey key) {
        this.key = key == null ? null : key.copy();
    }

    protected RPLServer getServer() {
        return server;
    }
}
