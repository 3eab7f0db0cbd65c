/*
 * Fetches the history records of one RPL from one RPL server and shows them in the history
 * controller. Only the RPL's id is sent to the server. The task holds the RPL through the copy()
 * call made at construction.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplHistoryControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.RfpdHistoryInfo;

import java.util.Arrays;

public class GetRplHistoryTask extends AbstractTask<RplHistoryControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final Rfpd rpl;
 
   
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////

    public GetRplHistoryTask(UsageContext ct,  RPLServer server, Rfpd rpl)
    {
        super(ct, "Get RPL history");
        this.server = server;
        // Kept as the result of rpl.copy() rather than the caller's reference. Only getRfpdId() is
        // read from it later.
        this.rpl = rpl.copy();
    }
    
 
    /////////////////////////////////////////////
    // AbstractTask method
    /////////////////////////////////////////////
    
    
    public boolean canBeForgotten()
    {
        return true;
    }


    protected void doExecute() throws Throwable
    {
        // The history is looked up by the RPL id alone.
        RfpdHistoryInfo[] history = RplCuaServiceProvider.getRfpdHistory(getContextualString(), server, rpl.getRfpdId());
        
        // Arrays.asList keeps the records in the order the server returned them.
        getResponsibleController().displayHistory(Arrays.asList(history));
    }
}
