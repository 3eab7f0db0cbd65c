/*
 * Asks the user to confirm, then removes each selected ignored error on the RPL server. After that
 * it runs the superclass's execution, which was set up with the same server.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.RplIgnoredError;

import java.util.ArrayList;
import java.util.List;

public class DeleteIgnoredErrorsTask extends GetIgnoredErrorsTask {

    private final RPLServer server;
    private final List<RplIgnoredError> errors;

    public DeleteIgnoredErrorsTask(UsageContext context, RPLServer server, List<RplIgnoredError> errors) {
        super(context, "Delete Ignored Errors", server);
        this.server = server;
        // The list is copied so that the caller's later edits do not change which errors are
        // removed.
        this.errors = new ArrayList<RplIgnoredError>(errors);
    }

    @Override
    protected void doExecute() throws Throwable {
        PromptChoices choice = getResponsibleController().notifyMessage(
                MessageLevel.QUESTION,
                "Question", "DELETE\nThe Selected Error(s)", "", PromptOptions.YES_NO
        );
        // Any answer other than OK marks the task cancelled with no message and makes no service
        // call.
        if (PromptChoices.OK != choice) {
            setStatusCancelled(null);
        } else {
            // Removals happen one by one in list order. An exception stops the rest and also skips
            // the superclass step.
            for (RplIgnoredError error : this.errors) {
                RplCuaServiceProvider.removeIgnoredError(this.getContextualString(), this.server, error);
            }
            super.doExecute();
        }
    }
}
