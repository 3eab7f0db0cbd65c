/*
 * Loads the detail records for a chosen set of reprocessor log summaries from one RPL server and
 * shows them in the log controller. The summaries are copied at construction and sent as one array
 * in a single request. A null or empty reply still reaches the controller as an empty list, and
 * the status then notes that nothing came back.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.ReprocessorLogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.RplLogDetail;
import selveria.cfmu.cua.domain.flight.rpl.RplLogSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetReprocessorLogDetailsTask extends AbstractTask<ReprocessorLogControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final List<RplLogSummary> summaries;
  
    
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
     
    public GetReprocessorLogDetailsTask(UsageContext ct,  RPLServer server, List<RplLogSummary> summaries)
    {
        super(ct, "Get Reprocessor Log Details");
        this.server = server;
        // Copying the list means later changes to the caller's list do not change what this task
        // requests.
        this.summaries = new ArrayList<RplLogSummary>(summaries);
    }
    

    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////


    protected void doExecute() throws Throwable
    {
        // toArray with an array of exactly the list's size fills it in list order. An empty
        // selection sends a zero-length array.
        RplLogDetail[] logDetails = RplCuaServiceProvider.getRplLogDetail(getContextualString(), server, summaries.toArray(new RplLogSummary[summaries.size()]));
        
        // Null and empty replies are treated the same way.
        if (logDetails == null || logDetails.length == 0)
        {
            // A new empty list is passed instead of null, so the controller always receives a
            // list.
            getResponsibleController().displayLogDetails(new ArrayList<RplLogDetail>());
            setStatusFinishedSuccess("No Data Returned!");
        } 
        else
        {
            // No status message is set on this path.
            getResponsibleController().displayLogDetails(Arrays.asList(logDetails));
        }
    }
}
