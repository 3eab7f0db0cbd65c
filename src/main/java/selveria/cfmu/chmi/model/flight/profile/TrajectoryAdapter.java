package selveria.cfmu.chmi.model.flight.profile;

import selveria.cfmu.chmi.model.map.IProfile;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;

import java.awt.Color;

/**
 * A calculated trajectory made ready for the map: labelled by its flight id and drawn with the
 * colours and descriptions chosen for it. The adapter is itself the profile the map draws.
 */
public class TrajectoryAdapter implements IProfile {

	private final String flightId;
	private final CalculatedTrajectory trajectory;
	private final Color nmColor;
	private final String nmDescription;
	private final Color aoColor;
	private final String aoDescription;
	private final String length;

	public TrajectoryAdapter(String flightId, CalculatedTrajectory trajectory, Color nmColor, String nmDescription,
			Color aoColor, String aoDescription, String length) {
		this.flightId = flightId;
		this.trajectory = trajectory;
		this.nmColor = nmColor;
		this.nmDescription = nmDescription;
		this.aoColor = aoColor;
		this.aoDescription = aoDescription;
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

	public Color getAoColor() {
		return aoColor;
	}

	public String getAoDescription() {
		return aoDescription;
	}

	public String getLength() {
		return length;
	}
}
