/*
 * Asks the FP server to unlock inactive flight plans, then runs the inherited GetLocksTask
 * doExecute. The success message appears only if the task is still RUNNING after that inherited
 * step.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;

public class RemoveInactiveLocksTask extends GetLocksTask
{
	public RemoveInactiveLocksTask(UsageContext context, FPServer server)
	{
		super(context, "Unlock Inactive FPLs", server);
	}

	@Override
	public boolean canBeForgotten()
	{
		return true;
	}

	@Override
	protected void doExecute() throws Throwable
	{
		FplCuaServiceProvider.unlockInactiveFpls(getContextualString(), getServer());
		super.doExecute();
		if (getStatus() == TaskStatus.RUNNING)
		{
			displayMessage("Action Completed Successfully");
		}
	}
}
