/*
 * Tests the map-plotting tasks with recording controllers: "map" records plotProfile and
 * plotObjects and hands out Plot as its profile factory, while "env" answers environment look-ups
 * with preset values. Before each test a global controller is installed through ChmiAccess whose
 * current data release is DR1, and it is removed after. Trajectories from another release, or with
 * none, are refused against it. The tests cover a single trajectory, the original route plotted
 * next to generated proposed routes, and the SIDs or STARs of an aerodrome, including the
 * empty-data, missing-release and next-AIRAC paths.
 */
package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import selveria.cfmu.airspace.iem.RouteType;
import selveria.cfmu.chmi.ChmiAccess;
import selveria.cfmu.chmi.controller.MapApplicationControllerStub;
import selveria.cfmu.chmi.controller.PlotControllerStub;
import selveria.cfmu.chmi.controller.flight.MultiPlotControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.IUniqueIdentifier;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.model.flight.profile.TrajectoryAdapter;
import selveria.cfmu.chmi.model.map.IProfile;
import selveria.cfmu.chmi.model.map.IProfileListProxy;
import selveria.cfmu.chmi.model.map.MapComponent;
import selveria.cfmu.chmi.model.map.ProfileFactory;
import selveria.cfmu.chmi.model.map.UniqueIdentifierProvider;
import selveria.cfmu.chmi.preference.PreferenceKey;
import selveria.cfmu.chmi.task.RecordingController;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.fpl.PlotProposedRouteProfileTask;
import selveria.cfmu.chmi.task.flight.fpl.PlotTrajectoryTask;
import selveria.cfmu.chmi.task.flight.fpl.SidNStarTask;
import selveria.cfmu.cua.domain.env.EnvObjectType;
import selveria.cfmu.cua.domain.flight.ifps.ErrorDescription;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageError;
import selveria.cfmu.cua.domain.flight.rpl.RplMessage;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;
import selveria.cfmu.cua.domain.flight.shared.FlightError;
import selveria.cfmu.cua.domain.flight.shared.ProposedRoute;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Map plots on a recording map: J59-J61.
 */
class MapTaskTest extends TaskTest {

	/**
	 * The release the installed controller reports as current; a trajectory is plotted only when
	 * its own release matches it.
	 */
	private static final String RELEASE = "DR1";
	/**
	 * Flight plan text with LFPG as departure and LFBO as destination.
	 */
	private static final String FPL = "(FPL-AFR123-IS -A320/M-S/C -LFPG0900 -N0450F350 DCT RESMI UN857 TOU -LFBO0110)";
	/**
	 * RPL line whose departure is LFPG, the aerodrome looked up in j61.
	 */
	private static final String RPL = "+ 261025 270328 1234500 AFR123 A320/M LFPG0900 N0450F350 DCT RESMI LFBO0110";
	/**
	 * Colour used for the original route, red by default.
	 */
	private static final PreferenceKey<Color> ORG_COLOR = new PreferenceKey<>(Color.RED);
	/**
	 * Description given to generated routes; ORG_DESC is used for the original route.
	 */
	private static final PreferenceKey<String> DESC = new PreferenceKey<>("Proposed");
	private static final PreferenceKey<String> ORG_DESC = new PreferenceKey<>("Original");

	/** The caller's map, and its environment look-ups. */
	private final RecordingController map = new RecordingController();
	/**
	 * Stands for the unique identifier provider; it records look-ups and returns the values preset
	 * in each test, or none.
	 */
	private final RecordingController env = new RecordingController();
	/**
	 * Built in startApplication, after the recorder's return values are set.
	 */
	private MapApplicationControllerStub mapApp;

	/**
	 * A profile list as the map makes it.
	 */
	static class Plot implements IProfileListProxy {
		/**
		 * Identifier the factory was called with, for example "AFR123" or "Gen 3".
		 */
		final String flightId;
		/**
		 * Filled by the task in call order; adapter reads element 0.
		 */
		final List<IProfile> profiles = new ArrayList<>();

		Plot(String flightId) {
			this.flightId = flightId;
		}

		public void add(IProfile profile) {
			profiles.add(profile);
		}
	}

	@BeforeEach
	void startApplication() {
		// The installed controller returns a data release component whose current release is DR1;
		// noCurrentDataReleaseNothingIsPlotted replaces it with one that returns no component.
		ChmiAccess.setChmiControllerInstance(() -> () -> RELEASE);
		// Every profile list the task creates is a Plot, so tests can cast the plotted object back
		// and inspect it.
		map.returns("getProfileFactory", (ProfileFactory) Plot::new);
		// The recorder returns proxies of map and env, so calls the tasks make on them land in
		// those recorders.
		recorder.returns("getMapComponent", map.as(MapComponent.class)).returns("getUniqueIdentifierProvider", env.as(UniqueIdentifierProvider.class));
		mapApp = recorder.as(MapApplicationControllerStub.class);
	}

	@AfterEach
	void stopApplication() {
		// Clears the global instance so later tests do not inherit DR1.
		ChmiAccess.setChmiControllerInstance(null);
	}

	private static TrajectoryAdapter adapter(Plot plot) {
		// Expects the task to have added exactly its TrajectoryAdapter as the first profile; the
		// cast fails otherwise.
		return (TrajectoryAdapter) plot.profiles.get(0);
	}

	private static ProposedRoute route(String text, double length) {
		final ProposedRoute route = new ProposedRoute();
		route.setRoute(text);
		route.setLength(length);
		return route;
	}

	private PlotTrajectoryTask<?> plotTrajectory(String release) {
		final CalculatedTrajectory trajectory = new CalculatedTrajectory();
		trajectory.setDataReleaseID(release);
		// The adapter carries the flight id, colour, NM description "NM" and length "412"; the
		// trajectory's release is the one being tested.
		return run(new PlotTrajectoryTask<>(context(PlotControllerStub.class), null,
				new TrajectoryAdapter("AFR123", trajectory, Color.RED, "NM", "412"), mapApp));
	}

	private SidNStarTask starsOfLfbo(MessageDetail msg) {
		// Plots the STARs of LFBO, since the boolean is false; the last argument supplies DR2 as
		// the user's data release for the next-AIRAC case.
		return run(new SidNStarTask(context(SubmissionEditorControllerStub.class), FPServer.IFPS, "LFBO", false, msg, mapApp, () -> () -> "DR2"));
	}

	@Test
	void j60_plotsTrajectoryAndHandsThePlotOn() {
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, plotTrajectory(RELEASE));
		// The plotted object is the Plot made by the factory, and the same object is then passed
		// to plotCompleted.
		final Plot plot = (Plot) map.last("plotProfile")[0];
		assertEquals("AFR123", plot.flightId);
		assertEquals("NM", adapter(plot).getNmDescription());
		assertEquals(plot, recorder.last("plotCompleted")[0]);
	}

	@Test
	void noCurrentDataReleaseNothingIsPlotted() {
		ChmiAccess.setChmiControllerInstance(() -> null);
		// Without a data release component the task stops with an error prompt before anything
		// reaches the map.
		assertStatus(TaskStatus.FINISHED_ERROR, null, plotTrajectory(RELEASE));
		assertEquals(List.of("Data Release Component Not Available!"), recorder.prompts());
		assertTrue(map.calls("plotProfile").isEmpty());
	}

	@Test
	void trajectoryOfNoOrAnotherDataReleaseIsNotPlotted() {
		// A trajectory with no release fails without a prompt: the only recorded prompt comes from
		// the DR2 run.
		assertStatus(TaskStatus.FINISHED_ERROR, null, plotTrajectory(null));
		plotTrajectory("DR2");
		assertEquals(List.of("Data Release DR2 Is Not The Current Data Release DR1."), recorder.prompts());
		assertTrue(map.calls("plotProfile").isEmpty());
		assertTrue(recorder.calls("plotCompleted").isEmpty());
	}

	@Test
	@SuppressWarnings("unchecked")
	void j59_plotsOriginalAndGeneratedRoutes() {
		// The IFPS server reports the same current release as the client.
		server.ifps.currentDataReleaseId = RELEASE;
		final ProposedRoute original = route("DCT RESMI UN857 TOU", 412.7);
		final ProposedRoute generated = route("DCT TOU", 300);
		// The colour map keys are plot indexes and the second map gives each generated route its
		// index, here 3; the original route is not in it and is plotted at index 0 in ORG_COLOR.
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, run(new PlotProposedRouteProfileTask<>(context(MultiPlotControllerStub.class), FPServer.IFPS,
				List.of(original, generated), FPL, Map.of(3, new PreferenceKey<>(Color.GREEN)), Map.of(generated, 3), ORG_COLOR, DESC,
				ORG_DESC, mapApp, null, null, "AFR123")));
		// plotCompleted receives every Plot keyed by its index.
		final Map<Integer, Plot> plots = (Map<Integer, Plot>) recorder.last("plotCompleted")[0];
		assertEquals("AFR123", plots.get(0).flightId);
		final TrajectoryAdapter org = adapter(plots.get(0));
		// A length of 412.7 shows as "412", so the fraction is cut off rather than rounded, which
		// would give "413".
		assertEquals(List.of("DCT RESMI UN857 TOU", Color.RED, "Original", "412"), List.of(org.getTrajectory().getRoute(), org.getNmColor(), org.getNmDescription(), org.getLength()));
		// A generated route's plot is named "Gen " followed by its index.
		assertEquals("Gen 3", plots.get(3).flightId);
		final TrajectoryAdapter gen = adapter(plots.get(3));
		assertEquals(List.of("DCT TOU", Color.GREEN, "Proposed", "300"), List.of(gen.getTrajectory().getRoute(), gen.getNmColor(), gen.getNmDescription(), gen.getLength()));
		// One plotProfile call for each route: the original and one generated.
		assertEquals(2, map.calls("plotProfile").size());
	}

	@Test
	void noProfileGivesNoData() {
		// The RPL variant with an empty route list shows the waiting message, then reports no data
		// and never completes a plot.
		run(new PlotProposedRouteProfileTask<>(context(MultiPlotControllerStub.class), RPLServer.RPL, List.of(), RPL, RPL, null, Map.of(), Map.of(),
				ORG_COLOR, DESC, ORG_DESC, mapApp, "AFR123"));
		assertEquals(List.of("Retrieving Profiling Data... Please Wait.", "No Data Returned!"), recorder.messages());
		assertTrue(recorder.calls("plotCompleted").isEmpty());
	}

	@Test
	void j61_plotsSidsAndDepartingDctOfTheRplsAerodrome() throws Exception {
		// Creates a real submission so that its detail can be fetched for the task.
		final SubmissionKey key = RplCuaServiceProvider.create("Test", RPLServer.RPL, RPL, null, null);
		// Empty anonymous identifiers; the assertions compare these exact instances.
		final IUniqueIdentifier[] sids = { new IUniqueIdentifier() {} };
		final IUniqueIdentifier dct = new IUniqueIdentifier() {};
		// Gives back the SID array for the route look-up and one identifier for the departing-DCT
		// look-up.
		env.returns("PtAdWhereUsed", sids).returns("adWhereUsedInDepartingDCT", dct);
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, run(new SidNStarTask(context(SubmissionEditorControllerStub.class), RPLServer.RPL,
				new RplMessage(0, RPL, true), RplCuaServiceProvider.getSubmissionDetail("Test", RPLServer.RPL, key), true, mapApp, null)));
		// With the boolean true the aerodrome is the RPL's departure, LFPG, and the route type
		// asked for is SID.
		assertEquals("LFPG", env.last("createOneUniqueIdentifier")[0]);
		assertEquals(RouteType.SID, env.last("PtAdWhereUsed")[1]);
		final List<Object[]> plotted = map.calls("plotObjects");
		// The first plotObjects call gets the SID array as routes; the second wraps the single DCT
		// identifier in an array as a restriction.
		assertArrayEquals(new Object[] { sids, EnvObjectType.ROUTE }, new Object[] { plotted.get(0)[0], plotted.get(0)[1] });
		assertArrayEquals(new Object[] { dct }, (Object[]) plotted.get(1)[0]);
		assertEquals(EnvObjectType.RESTRICTION, plotted.get(1)[1]);
	}

	@Test
	void aerodromeWithoutStarsIsReported() {
		// env has no answers preset, so nothing is found: the task reports the aerodrome and still
		// finishes successfully with nothing plotted.
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, starsOfLfbo(new MessageDetail()));
		assertEquals(RouteType.STAR, env.last("PtAdWhereUsed")[1]);
		assertEquals(List.of(" Aerodrome LFBO has no STARs or DCT segments"), recorder.prompts());
		assertTrue(map.calls("plotObjects").isEmpty());
	}

	@Test
	void nextAiracErrorAsksForTheUsersDataRelease() {
		// A message whose only error has the semantic text "FLIGHT IN NEXT AIRAC" makes the task
		// ask about the data release.
		final ErrorDescription semantic = new ErrorDescription();
		semantic.setText("FLIGHT IN NEXT AIRAC");
		final MessageError error = new MessageError();
		error.setError(new FlightError());
		error.getError().setSemantic(semantic);
		final MessageDetail msg = new MessageDetail();
		msg.setErrors(new MessageError[] { error });
		// Cancel on that first prompt cancels the task before any environment look-up.
		recorder.answer(PromptChoices.CANCEL);
		assertStatus(TaskStatus.CANCELLED, null, starsOfLfbo(msg));
		assertTrue(env.calls("PtAdWhereUsed").isEmpty());
		// On the second run no answer is preset, so the task goes on and compares the user's
		// release DR2 with the current DR1; that prompt is the third recorded.
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, starsOfLfbo(msg));
		assertEquals("Data Release DR2 Is Not The Current Data Release DR1.", recorder.prompts().get(2));
	}
}
