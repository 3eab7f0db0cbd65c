/*
 * Asks one RPL server for the next AIRAC date and passes it to the responsible controller. The
 * task records a success status with a null message before it hands the date over.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.EnvChangeControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.DateTime;

public class GetNextAiracDateTask extends AbstractTask<EnvChangeControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;

 
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
    
    public GetNextAiracDateTask(final UsageContext ct,  RPLServer server)
    {
        super(ct, "Get Next Airac Date");
        this.server = server;
    }
    
    
    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////

    protected void doExecute() throws Throwable
    {
        DateTime airacDate = RplCuaServiceProvider.nextAiracDate(getContextualString(), server);
        // Set before the controller call, so the success status is already recorded when
        // setNextAiracDate runs.
        setStatusFinishedSuccess(null);
        getResponsibleController().setNextAiracDate(airacDate);
    }
}
