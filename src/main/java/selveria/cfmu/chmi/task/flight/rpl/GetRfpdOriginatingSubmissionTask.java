/*
 * Finds the submission an RPL came from and shows its detail in the RPL association controller. It
 * first looks up the submission key for the RPL, then loads that submission with beginEdit. A
 * missing key ends the task with a message and skips the second call.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplAssociationControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

public class GetRfpdOriginatingSubmissionTask extends AbstractTask<RplAssociationControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final Rfpd rpl;

 
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
    
    public GetRfpdOriginatingSubmissionTask(UsageContext ct,  RPLServer server, Rfpd rpl)
    {
        super(ct, "Get Originating Submission");
        this.server = server;
        // Stored by reference and read only when doExecute runs.
        this.rpl = rpl;
    }
    
    
    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////


    protected void doExecute() throws Throwable
    {
        // get the originating submission of the RPL flight plan
        SubmissionKey key = RplCuaServiceProvider.getSubmissionOfRfp(getContextualString(), server, rpl);
        // Without this return, beginEdit would be called with a null key.
        if (key == null)
        {
            // Uses displayMessage rather than a finished status, unlike the log tasks.
            displayMessage("No Data Returned!");
            return;
        }
        
        // fetch its detail
        SubmissionDetail detail = RplCuaServiceProvider.beginEdit(getContextualString(), server, key);

        // display on controller
        getResponsibleController().displayOriginalSubmission(detail);
        
    }
}
