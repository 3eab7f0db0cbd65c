/*
 * Asks for confirmation, then deletes the selected suspension measures on an RPL server and
 * informs the controller afterwards. Declining cancels the task. The whole selection goes to the
 * service as one array in a single call, instead of one call per measure.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SuspensionMeasureControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

import java.util.ArrayList;
import java.util.List;

public class DeleteSuspensionMeasureTask extends AbstractTask<SuspensionMeasureControllerStub> {

    private final RPLServer server;
    private final List<SuspensionMeasure> measures;

    public DeleteSuspensionMeasureTask(
            UsageContext context,
            RPLServer server, List<SuspensionMeasure> measures) {
        super(context, "Delete Suspension Measures");
        this.server = server;
        // Both the array sent to the service and the list reported to the controller are built
        // from this copy, so they hold the same measures in the same order.
        this.measures = new ArrayList<>(measures);
    }


    @Override
    protected void doExecute() throws Throwable {
        PromptChoices choice = getResponsibleController().notifyMessage(
                MessageLevel.QUESTION, "Confirm", "DELETE\nThe Selected Suspension?", "", PromptOptions.YES_NO
        );
        if (choice == PromptChoices.OK) {

            RplCuaServiceProvider.deleteSuspensionMeasure(
                    getContextualString(), this.server,
                    measures.toArray(new SuspensionMeasure[measures.size()])
            );

            // This is reached only when the single delete call returns without throwing.
            getResponsibleController().measuresDeleted(this.measures);
        } else {
            // The task ends cancelled with no message, and nothing has been sent to the server.
            setStatusCancelled(null);
        }
    }

}
