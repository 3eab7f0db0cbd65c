/*
 * Removes the lock held on one flight plan group, then runs the inherited GetLocksTask doExecute.
 * A success message appears only if the status is still RUNNING afterwards.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.EfpmGroupInfo;

public class RemoveLocksTask extends GetLocksTask
{
	private final String groupId;

	public RemoveLocksTask(UsageContext context, FPServer server, EfpmGroupInfo lockToRemove)
	{
		super(context, "Remove locks", server);
		// Only the group id is kept, read once at construction.
		this.groupId = lockToRemove.getGroupId();
	}

	@Override
	public boolean canBeForgotten()
	{
		return true;
	}

	@Override
	protected void doExecute() throws Throwable
	{
		FplCuaServiceProvider.removeLock(getContextualString(), getServer(), groupId);
		super.doExecute();
		if (getStatus() == TaskStatus.RUNNING)
		{
			displayMessage("Selected Lock Successfully REMOVED.");
		}
	}
}
