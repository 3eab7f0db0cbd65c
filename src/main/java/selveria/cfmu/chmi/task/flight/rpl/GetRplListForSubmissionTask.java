/*
 * Loads the RPLs that belong to one submission and, if there are any, asks the supplied manager
 * controller to open an RPL list for them. The class is generic over the controller stub type, and
 * doExecute never uses the responsible controller; results go only to the manager. The lookup goes
 * through CuaServiceProvider rather than RplCuaServiceProvider and is keyed by the summary's
 * submission key.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplManagerControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

import java.util.ArrayList;
import java.util.List;

public class GetRplListForSubmissionTask<S extends ControllerStub> extends AbstractTask<S>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final SubmissionSummary summary;
    private final RplManagerControllerStub manager;

 
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
    
    public GetRplListForSubmissionTask(UsageContext ct,  RPLServer server, SubmissionSummary summary, RplManagerControllerStub manager)
    {
        super(ct, "Get RPLs for Submission");
        this.server = server;
        // Held through copy(). Only its key is read at execution.
        this.summary = summary.copy();
        this.manager = manager;
    }
    
    
    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////
    
    
    public boolean canBeForgotten()
    {
        // Returns true for every instance.
        return true;
    }


    protected void doExecute() throws Throwable
    {
        // Only the submission key of the summary is sent to the server.
        Rfpd[] rpls = CuaServiceProvider.getRplsOfSubmission(getContextualString(), server, summary.getKey());
        
        List<Rfpd> rfpLines = new ArrayList<Rfpd>();
        // A null reply is treated like an empty one.
        if (rpls != null)
        {
            for (Rfpd rpl: rpls)
            {
                rfpLines.add(rpl);
            }
        }

        // An empty list never reaches the manager. The status reports that no data came back
        // instead.
        if (rfpLines.size() > 0)
        {
            // No status is set on this path.
            manager.launchRplList(rfpLines);
        }
        else
        {
            setStatusFinishedSuccess("No Data Returned!");
        }
    }
}
