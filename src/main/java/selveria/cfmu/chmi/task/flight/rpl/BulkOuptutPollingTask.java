/*
 * Polls the RPL server for the bulk processor state, the executed runs and the scheduled runs, and
 * pushes all three to the controller only when something differs from what it last pushed. The
 * loop runs until attemptCancel sets the cancel flag. Between rounds it waits on the monitor for
 * sleepTime milliseconds, and the notifyAll in attemptCancel ends that wait early. The flag is
 * also checked after each server call, so a cancel during a slow call skips the rest of the round.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.BulkOutputControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.BulkExecutedRun;
import selveria.cfmu.cua.domain.flight.rpl.BulkProcessorState;
import selveria.cfmu.cua.domain.flight.rpl.BulkScheduledRun;

import java.util.Arrays;

public class BulkOuptutPollingTask extends AbstractTask<BulkOutputControllerStub> {
    private final RPLServer server;
    /**
     * Written by attemptCancel under the monitor and read by the loop both inside and outside that
     * lock.
     */
    private boolean cancel;
    private final Object monitor;
    private final long sleepTime;

    /**
     * Last values sent to the controller; they stay null until the first push, so the first round
     * always counts as changed.
     */
    private BulkProcessorState oldState = null;
    private BulkExecutedRun[] oldExecutedRuns = null;
    private BulkScheduledRun[] oldScheduledRuns = null;


    public BulkOuptutPollingTask(UsageContext context,  RPLServer server, long sleepTime) {
        super(context, "Bulk Output Polling");
        this.server = server;
        this.cancel = false;
        this.monitor = new Object();
        this.sleepTime = sleepTime;
        this.oldState = null;
        this.oldExecutedRuns = null;
        this.oldScheduledRuns = null;
    }

    public boolean canBeForgotten() {
        return false;
    }

    /**
     * Setting the flag and notifying under the same lock wakes a waiting loop at once. The loop
     * checks the flag under that lock before waiting, so it cannot start a wait after a cancel.
     * Always returns true.
     */
    protected boolean attemptCancel() {
        synchronized (monitor) {
            cancel = true;
            monitor.notifyAll();
        }

        return cancel;
    }

    protected void doExecute() throws Throwable {
        boolean bulkProcessorStateChanged = false;
        boolean executedListChanged = false;
        boolean schedulerChanged = false;
        BulkScheduledRun[] newScheduledRuns = null;
        BulkExecutedRun[] newExecutedRuns = null;
        BulkProcessorState newState = null;
        
        while (!cancel) {
            executedListChanged = false;
            schedulerChanged = false;

            newState = RplCuaServiceProvider.getBulkProcessorState(getContextualString(), server);
            
            // continue goes back to the loop test, which now sees cancel and ends the loop.
            if (cancel) {
                continue;
            }
            
            // Any difference in status, last run id or in-process id counts as a change; this flag
            // is recomputed every round, while the other two are reset at the top of the loop.
            bulkProcessorStateChanged = oldState  == null 
                || oldState.getBulkProcessorStatus()  != newState.getBulkProcessorStatus()
                || newState.getLastRunId() != oldState.getLastRunId()
                || newState.getInProcessId()  != oldState.getInProcessId() 
                ;
            
            newExecutedRuns = RplCuaServiceProvider.getBulkExecutedRuns(getContextualString(), server);
            if (cancel) {
                continue;
            }
            // Compared element by element in order; a null on either side or a different length
            // counts as changed without comparing items. Example: three old runs and four new runs
            // means changed.
            if (oldExecutedRuns != null
                    && newExecutedRuns != null
                    && newExecutedRuns.length == oldExecutedRuns.length) {
                for (int i = 0; i < oldExecutedRuns.length; i++) {
                    if (    newExecutedRuns[i].getBaseRunId() != oldExecutedRuns[i].getBaseRunId() 
                            || newExecutedRuns[i].getBulkRunType() != oldExecutedRuns[i].getBulkRunType()
                            || !newExecutedRuns[i].getExecutionPeriod().equals(oldExecutedRuns[i].getExecutionPeriod())
                            || newExecutedRuns[i].getInProgress() != oldExecutedRuns[i].getInProgress()
                            || newExecutedRuns[i].getRunId() != oldExecutedRuns[i].getRunId() ) {
                        executedListChanged = true;
                        break;
                    }
                }
            } else {
                executedListChanged = true;
            }
            newScheduledRuns = RplCuaServiceProvider.getBulkScheduledRuns(getContextualString(), server);
            if (cancel) {
                continue;
            }
            if (    oldScheduledRuns != null 
                    && newScheduledRuns != null 
                    && newScheduledRuns.length == oldScheduledRuns.length) {
                for (int i = 0; i < oldScheduledRuns.length; i++) {
                    // Two scheduled runs match only when activation time, base run id, run type
                    // and operator all match.
                    if (!  (    newScheduledRuns[i].getActivationTime().equals(oldScheduledRuns[i].getActivationTime())
                                && newScheduledRuns[i].getBaseRunId() == oldScheduledRuns[i].getBaseRunId()
                                && newScheduledRuns[i].getBulkRunType() == oldScheduledRuns[i].getBulkRunType()
                                && newScheduledRuns[i].getOperator().equals(oldScheduledRuns[i].getOperator()) ) ) {
                        schedulerChanged = true;
                        break;
                    }
                }
            } else {
                schedulerChanged = true;
            }
            
            if (cancel) {
                continue;
            }
            
            // All three values are replaced and pushed together, even if only one changed, so the
            // next round compares against exactly what the controller last received.
            if (bulkProcessorStateChanged || executedListChanged || schedulerChanged) {
                oldState = newState;
                oldExecutedRuns = newExecutedRuns;
                oldScheduledRuns = newScheduledRuns;
                getResponsibleController().setBulkProcessorState(newState);
                getResponsibleController().setScheduledRuns(Arrays.asList(newScheduledRuns));
                getResponsibleController().setExecutedRuns(Arrays.asList(newExecutedRuns));
            }
            
            // Because the cancel check and the wait share the lock, a notifyAll cannot slip in
            // between them. A sleepTime of 0 makes wait block until attemptCancel notifies.
            synchronized (monitor) {
                if (!cancel) {
                    try {
                        monitor.wait(sleepTime);
                    } catch (InterruptedException e) {
                        // ignored, the loop checks the cancel flag
                    }
                }
            }
        }
    }

}
