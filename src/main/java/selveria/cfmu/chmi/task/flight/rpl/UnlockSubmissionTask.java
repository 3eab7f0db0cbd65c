/*
 * Releases the lock on one submission on the RPL server, then closes the additional-info
 * controller.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.AdditionalInfoControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

public class UnlockSubmissionTask
        extends AbstractTask<AdditionalInfoControllerStub> {
    private final RPLServer server;
    private final SubmissionKey submission;

    public UnlockSubmissionTask(final UsageContext context, final RPLServer aServer, SubmissionKey submission) {
        super(context, "Unlock Submission");
        this.server = aServer;
        this.submission = submission;
    }

    public boolean canBeForgotten() {
        return false;
    }

    protected void doExecute() throws Throwable {
        RplCuaServiceProvider.unlock(getContextualString(), server, submission);
        // The close call is reached only if the unlock returns without throwing, so a failed
        // unlock leaves the controller open.
        getResponsibleController().close();
    }
}
