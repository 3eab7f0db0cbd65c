/*
 * Asks the RPL server to check a suspension measure, either as a change to an existing one or as a
 * new one, and reports the outcome. A null or empty answer means the check passed, and the user
 * sees a Check OK dialog. Any other text is taken as the description of the problem.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SuspensionMeasureEditionControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

public class CheckSuspensionTask extends AbstractTask<SuspensionMeasureEditionControllerStub> {
    private final RPLServer server;
    private final SuspensionMeasure measure;
    private final boolean modifyExisting;

    public CheckSuspensionTask(UsageContext context,  RPLServer server, SuspensionMeasure measure, final boolean modifyExisting) {
        super(context, "Check Suspension Measure");
        this.server = server;
        this.measure = measure.copy();
        this.modifyExisting = modifyExisting;
    }

    @Override
    protected void doExecute() throws Throwable {
        String result = RplCuaServiceProvider.checkSuspensionMeasure(getContextualString(), server, measure, modifyExisting);

        // Example: a result of null or "" gives success; any non-empty text is a failure.
        boolean success = result == null || result.length() == 0;

        if (success) {
            getResponsibleController().notifyMessage(
                    MessageLevel.INFO,
                    "Information",
                    "Check OK", "",
                    PromptOptions.OK);
        }

        // The task ends with success status in both cases; only the message differs, and it is the
        // server's text when the check found a problem.
        setStatusFinishedSuccess(success ? "Action Completed Successfully" : result);
    }
}
