/*
 * Plots a flight's trajectory on the map once the data release matching that trajectory has been
 * selected. doExecute first checks that a current data release exists. It then asks
 * DataReleaseTaskHelper to select the trajectory's release: a cancel or a failure sets the
 * matching task status, and an InvalidDataReleaseException shows an info prompt. On any other
 * result, the finally block builds a profile list proxy keyed by the IFPL id, takes any displayed
 * copy off the map, plots the proxy and hands it to the controller.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.ChmiAccess;
import selveria.cfmu.chmi.controller.MapApplicationControllerStub;
import selveria.cfmu.chmi.controller.PlotControllerStub;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.profile.TrajectoryAdapter;
import selveria.cfmu.chmi.model.map.IProfile;
import selveria.cfmu.chmi.model.map.IProfileListProxy;
import selveria.cfmu.chmi.model.map.MapComponent;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.DataReleaseTaskHelper;
import selveria.cfmu.chmi.task.InvalidDataReleaseException;

public class PlotTrajectoryTask<S extends PlotControllerStub> extends AbstractTask<S>
{

	private final TrajectoryAdapter trajectory;
	private final MapApplicationControllerStub mapStub;

	
	public PlotTrajectoryTask(UsageContext context, IProfileListProxy previousPlot, TrajectoryAdapter trajectory, MapApplicationControllerStub mapStub)
	{
		super(context, "List Profile");
		this.trajectory = trajectory;
		this.mapStub = mapStub;
	}
	
 	@Override
 	protected void doExecute() throws Throwable 
 	{
		// Without a current data release there is nothing to match against, so the task ends in
		// error before any selection is attempted.
		if (ChmiAccess.getChmiControllerInstance().getCurrentDataRelease() == null)
		{
			displayError( "Error", "Data Release Component Not Available!", "");

			setStatusFinishedError(null);
			return;
		}
		// Only a successful data release selection sets this, so only then does the finally block plot.
		boolean proceed = false;
		try 
		{
			switch(DataReleaseTaskHelper.selectRightDataRelease(trajectory.getDataReleaseId()))
			{
				case CANCELLED:
					setStatusCancelled(null);
					return;
				case FAILURE:
					setStatusFinishedError(null);
					return;
				default:
					proceed = true;
					return;
			
			}
		}
		catch (InvalidDataReleaseException dataReleaseExc)
		{
			displayInfo("Data Release",dataReleaseExc.getMessage(), null, PromptOptions.OK);
			return;
		}
		finally
		{
			if (proceed)
			{
				MapComponent mapComponent= mapStub.getMapComponent(getContext());
				String flightId = trajectory.getIfplId();
				IProfile trajElements= trajectory.getTrajectoryElements();
				IProfileListProxy mapFlightTrajectory = mapComponent.getProfileFactory().createProfileListProxy(flightId);
			
				mapFlightTrajectory.add(trajElements);
				// When the map reports this profile as already displayed, it is removed first, so
				// plotProfile draws it again instead of adding a second copy.
				if(mapComponent.IsprofileDisplayed(mapFlightTrajectory))
				{
					mapComponent.removeProfile(mapFlightTrajectory);
				}
			


				mapComponent.plotProfile(mapFlightTrajectory, 1);
			
			
				// The controller is told only after plotProfile has returned, so it always
				// receives a proxy that has been plotted.
				getResponsibleController().plotCompleted(mapFlightTrajectory);
			}
		}
 	}
 	
 }
