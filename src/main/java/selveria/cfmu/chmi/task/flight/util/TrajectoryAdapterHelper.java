package selveria.cfmu.chmi.task.flight.util;

import selveria.cfmu.chmi.controller.MapApplicationControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.profile.TrajectoryAdapter;
import selveria.cfmu.chmi.preference.PreferenceKey;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;

import java.awt.Color;

/**
 * Makes map-ready trajectories.
 */
public class TrajectoryAdapterHelper {

	private TrajectoryAdapterHelper() {}

	/**
	 * Wraps the trajectory with the values of the given preferences. A missing colour or
	 * description preference throws IllegalArgumentException naming the flight.
	 */
	public static TrajectoryAdapter createTrajectoryAdapter(UsageContext context, String flightId, CalculatedTrajectory profile,
			MapApplicationControllerStub mapStub, PreferenceKey<Color> nmColor, PreferenceKey<String> nmDescription,
			PreferenceKey<Color> aoColor, PreferenceKey<String> aoDescription, String length) {
		if (nmColor == null || nmDescription == null || aoColor == null || aoDescription == null) {
			throw new IllegalArgumentException("No Colour Or Description Defined For " + flightId);
		}
		return new TrajectoryAdapter(flightId, profile, nmColor.getValue(), nmDescription.getValue(), length);
	}
}
