/*
 * Validates an environment change on the server, asks the user whether to save it, and only after
 * a yes adds it on the server and tells the controller it was saved. The prompt is reached only if
 * validation returns without throwing.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.EnvChangeControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChange;

public class ValidateEnvChangeTask extends AbstractTask<EnvChangeControllerStub> {
    private final RPLServer server;
    private final EnvironmentChange change;

    public ValidateEnvChangeTask(final UsageContext context, final RPLServer server, final EnvironmentChange change) {
        super(context, "Validate / Save ENV Change");
        this.server = server;
        this.change = change;
    }

    @Override
    protected void doExecute() throws Throwable {
        // The return value is not read, so only an exception from this call stops the task before
        // the prompt.
        RplCuaServiceProvider.validateEnvChange(getContextualString(), server, change);

        if (PromptChoices.OK != getResponsibleController().notifyMessage(
                MessageLevel.QUESTION, "Confirm", "Change has been VALIDATED, do you want to SAVE it?", "",
                PromptOptions.YES_NO)) {
            // Declining leaves the change validated on the server but not added.
            setStatusCancelled(null);
            return;
        }

        RplCuaServiceProvider.addEnvChange(getContextualString(), server, change);
        // Runs only after addEnvChange has returned, so the controller never reports a save that
        // the server call did not complete.
        getResponsibleController().changeSaved(change);
    }


}
