/*
 * Polls a server for the number of invalid flight plans until cancelled and pushes each result to
 * the application controller. doExecute loops by waiting on a private monitor, first for one
 * second and then for the configured period, before querying getEfpmInvalidCount and calling
 * setInvalidCount. attemptCancel sets the cancelled flag and calls notifyAll under the same lock,
 * so a pending wait ends at once instead of running to its timeout. On a service failure the last
 * known count is sent again.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.FPLApplicationControllerStub;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;

public class InvalidFPCounterTask extends AbstractTask<FPLApplicationControllerStub>
{
    private final FPServer server;
    private final long period;
    /**
     * The loop checks this flag again inside the lock before waiting, so a cancel that lands
     * between the outer check and the wait is not lost.
     */
    private boolean cancelled = false;
    private final Object monitor = new Object();

    /**
     * Creates a new background task for polling the invalid flight plan count.
     *
     * @param context      usage context the task is associated with.
     * @param server       IFPS server the task will poll for the invalid flight plan count.
     * @param period       polling period in milliseconds.
     */
    public InvalidFPCounterTask(UsageContext context, FPServer server, long period)
    {
        super(context, "Invalid EFPM Count Polling Thread");

        this.server = server;
        this.period = period;
    }

    @Override
    protected boolean attemptCancel()
    {
        synchronized (monitor)
        {
            cancelled = true;
            monitor.notifyAll();
            return cancelled;
        }
    }

    @Override
    public boolean canBeForgotten()
    {
        return false;
    }

    @Override
    protected void doExecute() throws Throwable
    {
        // If the very first query fails, this value is sent unchanged, so the controller shows 0
        // until a query succeeds.
        String invalidCount = "0";
        long wait = 1000;
        int attempts = 0;

        while(!cancelled)
        {
            synchronized (monitor)
            {
                if(!cancelled)
                {
                    try
                    {
                        monitor.wait(wait);
                    }
                    catch(InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            if(cancelled)
                continue;
            try
            {
                invalidCount = FplCuaServiceProvider.getEfpmInvalidCount(getContextualString(), server);
            }
            catch(ServiceException ex)
            {
                // attempts is never reset, so only the first failure in the task's life shows a
                // warning; later failures stay silent even after the service has recovered.
                if(attempts == 0)
                {
                    displayWarning(" Invalid Flight Plans counter ",
                                   "Invalid Flight Plans counter does not work.",
                                   "",
                                   PromptOptions.OK);
                }
                attempts++;
            }

            getResponsibleController().setInvalidCount(getContext(), invalidCount);
            // The first poll comes after 1000 ms and every later one after period ms; for example,
            // with period 60000 the polls come at 1 s, 61 s, 121 s and so on.
            wait = this.period;
        }

        setStatusCancelled(null);
    }
}
