/*
 * Reads the reprocessing counters of one RPL server and passes them straight to the reprocessor
 * controller.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.ReprocessorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessingCounters;

public class GetReprocessingCountersTask extends AbstractTask<ReprocessorControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;

 
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
     
    public GetReprocessingCountersTask(UsageContext ct,  RPLServer server)
    {
        super(ct, "Get Reprocessor Counters");
        this.server = server;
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
        // One service call per execution, with the contextual string and the server fixed at
        // construction.
        ReprocessingCounters counters = RplCuaServiceProvider.getReprocessingCounters(getContextualString(), server);
        
        // The counters object is handed to the controller as returned, with no null check here.
        getResponsibleController().showCounters(counters);
    }
}
