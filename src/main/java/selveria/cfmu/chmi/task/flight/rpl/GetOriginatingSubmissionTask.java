/*
 * Finds the submission an RPL came from and shows its detail in the RPL list controller. Two
 * service calls run in order. The first maps the RPL to a submission key. The second loads that
 * submission with beginEdit to get its detail. When no key comes back, the task shows a message
 * and stops before the second call.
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

public class GetOriginatingSubmissionTask extends AbstractTask<RplListControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    /**
     * Stored as passed in and read only when doExecute runs.
     */
    private final Rfpd rpl;

 
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
    
    public GetOriginatingSubmissionTask(UsageContext ct,  RPLServer server, Rfpd rpl)
    {
        super(ct, "Get Originating Submission");
        this.server = server;
        this.rpl = rpl;
    }
    
    
    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////


    protected void doExecute() throws Throwable
    {
        SubmissionKey key = RplCuaServiceProvider.getSubmissionOfRfp(getContextualString(), server, rpl);
        // A null key means the server found no originating submission. Returning here keeps
        // beginEdit from being called with null.
        if (key == null)
        {
            displayMessage("No Data Returned!");
            return;
        }
        
        // beginEdit is the call that loads the full SubmissionDetail for the key found above.
        SubmissionDetail detail = RplCuaServiceProvider.beginEdit(getContextualString(), server, key);
        // The detail goes to the responsible list controller. The association variant of this task
        // calls displayOriginalSubmission instead.
        getResponsibleController().displayOriginatingSubmission(detail);
    }
}
