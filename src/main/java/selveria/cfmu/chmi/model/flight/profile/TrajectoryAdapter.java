package selveria.cfmu.chmi.model.flight.profile;

import selveria.cfmu.chmi.model.map.IProfile;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;

import java.awt.Color;

/**
 * A calculated trajectory made ready for the map: labelled by its flight id and drawn with the
 * colour and description chosen for it. The adapter is itself the profile the map draws.
 */
public class TrajectoryAdapter implements IProfile {

	private final String flightId;
	private final CalculatedTrajectory trajectory;
	private final Color nmColor;
	private final String nmDescription;
	private final String length;

	public TrajectoryAdapter(String flightId, CalculatedTrajectory trajectory, Color nmColor, String nmDescription, String length) {
		this.flightId = flightId;
		this.trajectory = trajectory;
		this.nmColor = nmColor;
		this.nmDescription = nmDescription;
		this.length = length;
	}

	public String getDataReleaseId() {
		return trajectory.getDataReleaseID();
	}

	public String getIfplId() {
		return flightId;
	}

	public IProfile getTrajectoryElements() {
		return this;
	}

	public CalculatedTrajectory getTrajectory() {
		return trajectory;
	}

	public Color getNmColor() {
		return nmColor;
	}

	public String getNmDescription() {
		return nmDescription;
	}

	public String getLength() {
		return length;
	}
}
