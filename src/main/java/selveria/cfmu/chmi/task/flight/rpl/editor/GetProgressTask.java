/*
 * Polls the server for the processing progress of one submission until the task is cancelled.
 * Between polls it waits on a shared monitor, and attemptCancel sets the cancelled flag under that
 * monitor and wakes the wait, so a cancel ends the pause at once. Each result is passed to the
 * controller only if no cancel arrived while the server call was running.
 */
package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.log.LoggerAccess;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.ProcessInfo;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

public class GetProgressTask extends AbstractTask<SubmissionEditorControllerStub> {

    /**
     * After the constructor this is always at least 1.
     */
    private final int sleepTime_sec;
    private final RPLServer server;
    private final SubmissionKey key;
    private boolean cancelled;
    /**
     * Guards the cancelled flag and pairs the wait in doExecute with the notify in attemptCancel.
     */
    private final Object monitor;

    public GetProgressTask(final UsageContext context, final RPLServer server, final SubmissionKey key,
                           final int sleepTime_sec) {
        super(context, "Get Progress");

        this.server = server;
        this.key = key.copy();

        // Zero or negative falls back to one second: a value of -5 is logged and the task waits 1
        // s between polls.
        if (sleepTime_sec <= 0) {
            LoggerAccess.getLogger().log(
                    "Using default poll period (1 sec), as sleep time was given as "
                            + Integer.toString(sleepTime_sec));

            this.sleepTime_sec = 1;
        } else {
            this.sleepTime_sec = sleepTime_sec;
        }
		this.cancelled=false;
		this.monitor=new Object();
    }


    @Override
	public boolean canBeForgotten() {
        return false;
    }

    @Override
    protected boolean attemptCancel() {
		// Setting the flag and notifying under the lock wakes a doExecute that is waiting, instead
		// of leaving it to sleep out the full period.
		synchronized(this.monitor) {
			this.cancelled=true;
			this.monitor.notifyAll();
		}

        // The flag was just set and is never reset, so this always returns true.
        return this.cancelled;
    }

    @Override
    protected void doExecute() throws Throwable {

        while (!cancelled) {

			synchronized(this.monitor) {
				// Re-checked under the lock because a cancel between the loop test and entering
				// the lock would otherwise be followed by a full wait.
				if (!this.cancelled) {
					try {
						// The period is converted to milliseconds: 5 seconds gives wait(5000).
						this.monitor.wait(this.sleepTime_sec * 1000);
						// A cancel during the wait returns at once, without one more poll.
						if (this.cancelled) return;
					} catch (final InterruptedException e) {
						// An interrupt does not end the loop: the stack trace is printed and the
						// poll below still runs.
						e.printStackTrace();
					}
				}
			}

			// The server call is made outside the lock, so attemptCancel is never blocked while a
			// poll is in progress.
			final ProcessInfo progress = RplCuaServiceProvider.getProcessInfo(this.getContextualString(),
						server,
						key);
                // since cancel will not interrupt an actual call
                // to the server, we double-check return from
                // server to make sure we got cancelled before we continue.
                if (!cancelled)
                    this.getResponsibleController().reportProgress(progress);
            }
        }
    }
