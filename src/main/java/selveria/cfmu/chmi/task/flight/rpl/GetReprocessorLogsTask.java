/*
 * Searches one RPL server for reprocessor log summaries that match a criteria object, up to
 * maxHits of them, and shows them in the log controller. The criteria are taken through copy() at
 * construction, so the query is fixed when the task is built. Both outcomes end with a success
 * status. No results give an empty list and "No Data Returned!". Otherwise the results go to the
 * controller and the status shows the hit count.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.ReprocessorLogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.RplLogSummary;

import java.util.ArrayList;
import java.util.Arrays;

public class GetReprocessorLogsTask extends AbstractTask<ReprocessorLogControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final RplLogSummary criteria;
    /**
     * Passed through to the server as the result limit. This class does not check its value.
     */
    private final int maxHits;
  
    
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
     
    public GetReprocessorLogsTask(UsageContext ct,  RPLServer server, RplLogSummary criteria, int maxHits)
    {
        super(ct, "Get Reprocessor Logs");
        this.server = server;
        this.criteria = criteria.copy();
        this.maxHits = maxHits;
    }
    

    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////


    protected void doExecute() throws Throwable
    {
        RplLogSummary[] summaries = RplCuaServiceProvider.getRplLogSummaryList(getContextualString(), server, criteria, maxHits);
        
        // A null reply is treated like an empty one.
        if (summaries == null || summaries.length == 0)
        {
            // An empty list is passed, not null, so the controller always receives a list.
            getResponsibleController().displayLogs(new ArrayList<RplLogSummary>());
            setStatusFinishedSuccess("No Data Returned!");
        } 
        else
        {
            getResponsibleController().displayLogs(Arrays.asList(summaries));
            // For example, three summaries give the message "Number of Hits: 3".
            setStatusFinishedSuccess("Number of Hits: " + Integer.toString(summaries.length));
        }
    }
}
