/*
 * Requests the next system events for a batch of RPLs from one RPL server and shows them through
 * the supplied manager controller. The RPL list is copied when the task is built and sent as one
 * array.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplListControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplManagerControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.RfpSystemEvent;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetRplEventsTask extends AbstractTask<RplListControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final List<Rfpd> rpls;
    /**
     * Target of the results. The responsible controller is not used by doExecute.
     */
    private final RplManagerControllerStub manager;
    
    
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
    
    public GetRplEventsTask(UsageContext ct, RPLServer server, RplManagerControllerStub manager, List<Rfpd> rpls)
    {
        super(ct, "Get RPL events");
        this.server = server;
        this.manager = manager;
        // The copy keeps the batch unchanged between construction and execution.
        this.rpls = new ArrayList<Rfpd>(rpls);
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
        // The array is sized to the list, so toArray fills it in list order for a single request.
        RfpSystemEvent[] events = RplCuaServiceProvider.getNextEvent(getContextualString(), this.server, rpls.toArray(new Rfpd[rpls.size()]));
        
        // display on controller
        manager.displayEvents(Arrays.asList(events));
        
    }
}
