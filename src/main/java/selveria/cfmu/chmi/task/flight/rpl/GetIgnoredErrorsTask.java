/*
 * Fetches the ignored RPL errors from one RPL server and hands them to the responsible controller
 * as a list. The public constructor supplies a fixed task name. Subclasses can pass their own name
 * through the protected constructor and keep the same fetch-and-display path in doExecute.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.IgnoredErrorsControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.RplIgnoredError;

import java.util.Arrays;

public class GetIgnoredErrorsTask extends AbstractTask<IgnoredErrorsControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;

 
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
     
    public GetIgnoredErrorsTask(UsageContext ct,  RPLServer server)
    {
        // Delegates so that both constructors set the server field in one place.
        this(ct, "Get Ignored Errors",  server);
    }
    
    protected GetIgnoredErrorsTask(UsageContext ct, String taskName,  RPLServer server)
    {
        super(ct, taskName);
        this.server = server;
    }
    
    
    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////
    
    
    public boolean canBeForgotten()
    {
        // Returns true for every instance, whatever the server or context.
        return true;
    }


    protected void doExecute() throws Throwable
    {
        // The contextual string from the base task is sent with the service call, together with
        // the server chosen at construction.
        RplIgnoredError[] ignoredErrors = RplCuaServiceProvider.getIgnoredErrors(getContextualString(), server);
        
        // Arrays.asList wraps the returned array as a fixed-size list, so the controller receives
        // the errors in the server's order.
        getResponsibleController().displayErrors(Arrays.asList(ignoredErrors));
    }
}
