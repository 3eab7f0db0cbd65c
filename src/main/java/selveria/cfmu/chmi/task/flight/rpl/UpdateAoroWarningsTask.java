/*
 * Asks the user to confirm, then sends one new message for the Aoro ids of the given warnings to
 * the server, then runs the inherited fetch so the displayed warnings show the new values.
 * Declining cancels the task before any server call. The server passed to the parent constructor
 * is the same one that receives the update, so the refresh reads from where the change was
 * written.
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

/**
 * Task to Update Aoro Warnings
 */
public class UpdateAoroWarningsTask extends GetAoroWarningsTask {
    private final RPLServer server;
    private final List<AoroWarning> warnings;
    private final String newMessage;

    public UpdateAoroWarningsTask(final UsageContext context, final RPLServer server, final List<AoroWarning> warnings,
                                  final String newMessage) {
        super(context, "Update Aoro Warnings", server);
        this.server = server;
        // The list is copied into a new ArrayList, so adding or removing entries in the caller's
        // list later does not change which warnings this task updates.
        this.warnings = new ArrayList<AoroWarning>(warnings);
        this.newMessage = newMessage;
    }

    @Override
    protected void doExecute() throws Throwable {


        // The prompt says "Selection" when more than one warning was passed and "Individual"
        // otherwise. Any answer other than OK cancels the task without contacting the server.
        if (PromptChoices.OK != this.getResponsibleController()
                .notifyMessage(
                        MessageLevel.QUESTION,
                        "Please Confirm",
                        "Do You Really Want To Modify "
                                + ((warnings.size() > 1) ? "Selection" : "Individual") + "?", "",
                        PromptOptions.YES_NO)) {
            setStatusCancelled(null);
        } else {

            // The set removes duplicate ids, so each Aoro is sent once: warnings with ids A, A and
            // B send two ids, A and B.
            Set<String> aoros = new HashSet<String>();
            for (AoroWarning warning : warnings)
                aoros.add(warning.getAoroId());

            // If this update throws, the refresh below is skipped and the task ends with that
            // exception.
            RplCuaServiceProvider.updateAoroWarnings(this.getContextualString(), server, aoros
                            .toArray(new String[aoros.size()]),
                    newMessage);

            // get new values to display
            super.doExecute();
        }
    }
}
