/*
 * Fetches the addressees for a batch of RPLs from one RPL server and shows them through the
 * manager controller passed in. The task's responsible list controller does not receive them. The
 * RPL list is copied at construction and sent in one request as an array.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplListControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.RplManagerControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.RfpAddressees;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetRplAddressesTask  extends AbstractTask<RplListControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final List<Rfpd> rpls;
    /**
     * Receives the result in doExecute. The responsible controller named by the type parameter
     * takes no part there.
     */
    private final RplManagerControllerStub manager;
    
    
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
    
    public GetRplAddressesTask(UsageContext ct,  RPLServer server, RplManagerControllerStub manager, List<Rfpd> rpls)
    {
        super(ct, "Get RPL addresses");
        this.server = server;
        // The copy keeps the request the same if the caller edits its list before execution.
        this.rpls = new ArrayList<Rfpd>(rpls);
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
        // All RPLs go in one call. The array is sized to the list, so toArray fills it in list
        // order.
        RfpAddressees[] addresses = RplCuaServiceProvider.ifpsAddressesList(getContextualString(),server,rpls.toArray(new Rfpd[rpls.size()]));

        // display on controller
        manager.displayAddresses(Arrays.asList(addresses));

    }
}
