/*
 * Polls the RPL server for reprocessing progress at a fixed interval and pushes each result to the
 * reprocessor controller until it is cancelled or a feedback reports FAILED or FINISH. A single
 * cancel flag, guarded by a private monitor, is shared by the polling loop in doExecute and by
 * attemptCancel, which is called from another thread. Each cycle waits, checks the flag, fetches
 * the progress, checks the flag again and only then updates the display.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.ReprocessorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessInfo;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessorFeedBack;
import selveria.cfmu.cua.domain.flight.rpl.ReprocessorStatus;

public class ReprocessorPollingTask extends AbstractTask<ReprocessorControllerStub> {
    private final RPLServer server;
    private boolean cancel;
    /**
     * Lock and wait target that lets attemptCancel wake a sleeping poller at once instead of
     * letting it sit out the full interval.
     */
    private final Object monitor;
    private final long sleepTime;


    public ReprocessorPollingTask(final UsageContext context, final RPLServer aServer, final long sleep) {
        super(context, "Reprocessor Polling");

        server = aServer;
        cancel = false;
        monitor = new Object();
        // The interval is given in seconds and stored in milliseconds for Object.wait, so an
        // argument of 5 waits up to 5000 ms between polls.
        sleepTime = sleep * 1000;
    }

    public boolean canBeForgotten() {
        return false;
    }

    /**
     * Sets the flag and calls notifyAll while holding the monitor, so a poller blocked in wait
     * wakes and sees the flag. It always returns true.
     */
    protected boolean attemptCancel() {
        synchronized (monitor) {
            cancel = true;
            monitor.notifyAll();
        }
        return cancel;
    }

    protected void doExecute() throws Throwable {
        while (!cancel) {
            synchronized (monitor) {
                // The flag is checked again inside the lock so that a cancel made just before the
                // lock was taken is not followed by a full wait.
                if (!cancel) {
                    try {
                        monitor.wait(sleepTime);
                    } catch (InterruptedException e) {
                        //skip to next iteration
                        continue;
                    }
                }
            }
            if (cancel) {
                //go directly to exit, no update
                continue;
            }
            final ReprocessInfo progress = RplCuaServiceProvider.getProcessingResults(getContextualString(), server);
            // A cancel can arrive while the server call is running, so the flag is checked again
            // before the controller is touched.
            if (cancel) {
                //don't update the status if we are cancelling
                continue;
            }
            getResponsibleController().showProgress(progress);
            // Polling stops when any feedback has reached FAILED or FINISH. Setting the flag ends
            // the while loop after this cycle.
            for (ReprocessorFeedBack fb : progress.getFeedbacks()) {
                if (fb.getStatus() == ReprocessorStatus.FAILED || fb.getStatus() == ReprocessorStatus.FINISH) {
                    cancel = true;
                    break;
                }
            }

        }
    }
}
