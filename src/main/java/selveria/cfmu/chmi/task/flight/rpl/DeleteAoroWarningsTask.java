/*
 * Deletes the selected Aoro warnings on the RPL server after the user confirms, then runs the
 * inherited GetAoroWarningsTask step. Declining cancels the task, with no server call and no
 * inherited step.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeleteAoroWarningsTask extends GetAoroWarningsTask {
    private final RPLServer server;
    private final List<AoroWarning> warnings;

    /**
     * Constructor.
     * @param context
     * @param server
     * @param warnings
     */
    public DeleteAoroWarningsTask(UsageContext context, RPLServer server, List<AoroWarning> warnings) {
        super(context, "Delete Aoro Warnings", server);
        this.server = server;
        this.warnings = new ArrayList<AoroWarning>(warnings);
    }

    @Override
    protected void doExecute() throws Throwable {
        if (PromptChoices.OK != getResponsibleController().notifyMessage(
                MessageLevel.QUESTION,
                "Please Confirm",
                "Do You Really Want To Delete Selection?", "",
                PromptOptions.YES_NO)) {
            setStatusCancelled(null);
        } else {
            // The set drops repeated Aoro ids, so each id is sent once. Example: three warnings
            // sharing two ids send two. The array follows the HashSet's order, not the selection
            // order.
            Set<String> aoros = new HashSet<String>();
            for(AoroWarning warning : warnings) {
                aoros.add(warning.getAoroId());
            }
            RplCuaServiceProvider.deleteAoroWarnings(getContextualString(), server, aoros.toArray(new String[aoros.size()]));
            // Runs only on the confirmed path, after the delete call returns.
            super.doExecute();
        }
    }

}
