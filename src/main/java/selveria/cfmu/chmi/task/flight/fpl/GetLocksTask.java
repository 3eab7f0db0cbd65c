/*
 * Polls one server for lock information until cancelled and pushes each result to the lock
 * management controller. doExecute waits on a shared monitor, first for one second and then for
 * period milliseconds per cycle. attemptCancel sets the flag and notifies the monitor, so a
 * pending wait ends at once. The flag is checked before and after each wait, so a cancel that
 * arrives mid-cycle skips the next poll.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.LockManagementControllerStub;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.EfpmGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class GetLocksTask extends AbstractTask<LockManagementControllerStub> {

	private final FPServer server;

	/**
	 * Guards cancelled and is the object the polling loop waits on, letting attemptCancel wake it.
	 */
	private final Object monitor = new Object();

	private boolean cancelled = false;

	/**
	 * Only the public constructor sets this; through the protected one it stays 0, and
	 * Object.wait(0) then blocks until attemptCancel notifies, so only the first poll runs.
	 */
	private long period;

	public GetLocksTask(UsageContext context,  FPServer server, long period) {
		this(context, "Retrieve locks", server);
		this.period = period;
	}

	protected GetLocksTask(UsageContext context, String name, FPServer server) {
		super(context, name);
		this.server = server;
	}

	@Override
	protected boolean attemptCancel() {
		// Always returns true, since the flag is set just before it is read.
		synchronized (monitor) {
			cancelled = true;
			monitor.notifyAll();

			return cancelled;
		}
	}

	protected FPServer getServer() {
		return server;
	}

	@Override
	public boolean canBeForgotten() {
		return true;
	}

	protected void doExecute() throws Throwable {
		long wait = 1000;
		int attempts =0;
		EfpmGroupInfo[] locks = null;
		while (!cancelled) {
			synchronized (monitor) {
				// Rechecked under the lock, so a cancel made between the loop test and this point
				// does not lead to a full wait.
				if (!cancelled) {
					try {
						monitor.wait(wait);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			if (!cancelled) {
				try {
					locks = FplCuaServiceProvider.getLockInfo(getContextualString(), server);
				}catch(ServiceException ex){
					// Only the first failure shows a warning. Later failures just raise the count,
					// and locks keeps its previous array, so the last good result is shown again.
					if(attempts==0){
						displayWarning(" Locks Management ", "Locks Management monitor does not work.", "", PromptOptions.OK);
					}
					attempts++;
				}
				if (locks != null) {
					final List<EfpmGroupInfo> list = new ArrayList<>();
					for (EfpmGroupInfo lock : locks) {
						list.add(lock);
					}
					getResponsibleController().displayLocks(list);
					displayMessage("Polling for Locks in Progress...");
				} 
				// After the first fixed one-second delay, every later cycle waits period
				// milliseconds.
				wait = period;               
			} else {
				break;
			}
		}
		setStatusCancelled(null);
	}
}
