/*
 * Adds a submission error to the server's ignored-error catalog, then marks that error as ignored
 * in the editor. A server reply saying the error is already in the catalog shows a warning instead
 * of the success message, and the error is still marked. Any other service exception propagates
 * and the error is not marked.
 */
package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionError;

public class IgnoreErrorTask extends AbstractTask<SubmissionEditorControllerStub> {

    private final RPLServer server;
    private final SubmissionError error;

    public IgnoreErrorTask(final UsageContext context, final RPLServer server, final SubmissionError error) {
        super(context, "Ignore Error");

        this.server = server;
        this.error = error.copy();

    }

    @Override
    protected void doExecute() throws Throwable {

        try {
            RplCuaServiceProvider.addIgnoredError(this.getContextualString(), server, error.getError());
            displayMessage("Selected Error Will Be Ignored!");
        } catch (final ServiceException e) {
            // Only a message ending in exactly this text is treated as a duplicate entry.
            if (e.getMessage().endsWith("Already in catalog")) {
                this.displayWarning("Add failed", e.getMessage(), null, PromptOptions.OK);
            } else {
                throw e;
            }
        }
        // Reached both after a successful add and after the duplicate warning.
        this.getResponsibleController().markErrorIgnored(error);

    }


}
