/*
 * Builds a new submission on the RPL server from the given RPLs, opens it for editing and passes
 * the editable detail to the controller. The key returned by the create call links the two server
 * calls.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplListControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

import java.util.ArrayList;
import java.util.List;

public class CreateSubmissionTask extends AbstractTask<RplListControllerStub> {
    private final RPLServer server;
    private final List<Rfpd> rpls;

    public CreateSubmissionTask(UsageContext context, RPLServer server, List<Rfpd> rpls) {
        super(context, "Create Submission");
        this.server = server;
        this.rpls = new ArrayList<Rfpd>(rpls);
    }

    /**
     * Method doExecute.
     * @throws Throwable
     * @see selveria.cfmu.chmi.task.AbstractTask#doExecute()
     */
    protected void doExecute() throws Throwable {
        SubmissionKey key = RplCuaServiceProvider.createSubmissionFromRpls(getContextualString(), server, rpls.toArray(new Rfpd[rpls.size()]));
        // A null key means nothing was created; the task shows a message and returns without
        // setting a status or opening an editor.
        if(key ==null) {
            displayMessage("No Data Returned!");
            return;
        }

        // beginEdit needs the key from the create step, so the two calls must stay in this order.
        SubmissionDetail detail = RplCuaServiceProvider.beginEdit(getContextualString(), server, key);

        getResponsibleController().editNewSubmission(detail);
    }
}
