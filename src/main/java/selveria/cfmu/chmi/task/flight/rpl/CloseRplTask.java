/*
 * Closes a list of RPLs on the RPL server after the user confirms, then tells the controller which
 * RPLs were closed. The list is copied at construction, so the same RPLs go to the server and to
 * the controller.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplListControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;

import java.util.ArrayList;
import java.util.List;

public class CloseRplTask extends AbstractTask<RplListControllerStub> {
    private final RPLServer server;
    private final List<Rfpd> rpls;

    public CloseRplTask(UsageContext context, RPLServer server, List<Rfpd> rpls) {
        super(context, "Close RPL");
        this.server = server;
        this.rpls = new ArrayList<Rfpd>(rpls);
    }

    /**
     * Method doExecute.
     * @throws Throwable
     * @see selveria.cfmu.chmi.task.AbstractTask#doExecute()
     */
    protected void doExecute() throws Throwable {
        // Any choice other than OK cancels the task before any server call.
        if (PromptChoices.OK != getResponsibleController().notifyMessage(
            MessageLevel.QUESTION,
            "Confirmation",
            "CLOSE Selected RPL(s)?", "",
            PromptOptions.YES_NO)) {
            setStatusCancelled(null);
            return;
        }
        RplCuaServiceProvider.closeRpls(getContextualString(), server, rpls.toArray(new Rfpd[rpls.size()]));
        // Reached only if closeRpls returns without throwing.
        getResponsibleController().rplsClosed(rpls);
    }
}
