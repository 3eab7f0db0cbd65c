/*
 * Saves the additional-info text of one submission on the RPL server, optionally unlocks that
 * submission, and then closes the editing controller. The calls run in that order, and a failure
 * in either server call propagates before close is reached.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.AdditionalInfoControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

public class SaveAdditionalInfoTask extends AbstractTask<AdditionalInfoControllerStub> {
    private final RPLServer server;
    private final String info;
    private final SubmissionKey submission;
    private final boolean unlockOnClose;

    public SaveAdditionalInfoTask(final UsageContext context,
                                  final RPLServer aServer,
                                  final String anInfo,
                                  final SubmissionKey aSubmission,
                                  final boolean unlockOnClose) {
        super(context, "Save Additional info");

        this.server = aServer;
        info = anInfo;
        submission = aSubmission;
        this.unlockOnClose = unlockOnClose;
    }


    public boolean canBeForgotten() {
        return false;
    }

    protected void doExecute()
            throws Throwable {
        RplCuaServiceProvider.setAdditionalInfo(getContextualString(), server, submission, info);
        // Unlocking comes after the save, so the submission stays locked if the save throws.
        if (unlockOnClose) {
            RplCuaServiceProvider.unlock(getContextualString(), server, submission);
        }
        // Close is reached only when every server call above has returned normally.
        getResponsibleController().close();
    }

}
