/*
 * Computes trajectory profiles for a list of proposed routes and plots each one on the map, for
 * either an FPServer or an RPLServer. The two public constructors fill one server and leave the
 * other null, and doExecute branches on whether fpServer is non-null. The first route that yields
 * a profile is stored as the original under key 0, and every later one is stored under its index
 * from routeIndexes. Each stored profile then has its data release checked, is wrapped in a
 * TrajectoryAdapter and plotted as a new profile list. The plots, keyed by index, go to
 * plotCompleted unless a cancel or failure ends the run.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.MapApplicationControllerStub;
import selveria.cfmu.chmi.controller.flight.MultiPlotControllerStub;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.model.flight.profile.TrajectoryAdapter;
import selveria.cfmu.chmi.model.map.IProfileListProxy;
import selveria.cfmu.chmi.model.map.MapComponent;
import selveria.cfmu.chmi.preference.PreferenceKey;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.chmi.task.DataReleaseTaskHelper;
import selveria.cfmu.chmi.task.InvalidDataReleaseException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.util.TrajectoryAdapterHelper;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;
import selveria.cfmu.cua.domain.flight.shared.ProposedRoute;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * @param <S> The controller stub from which this class will be invoked
 */
public class PlotProposedRouteProfileTask<S extends MultiPlotControllerStub> extends AbstractTask<S>{
    
    private final List<ProposedRoute> routes;
    private final FPServer fpServer;
    private final RPLServer rplServer;
    private final MapApplicationControllerStub mapStub;
    /**
     * The nm and ao color and description keys are set from the same two constructor arguments, so
     * each nm key equals its ao counterpart.
     */
    private final PreferenceKey<Color> nmColorPropertyName;
    private final PreferenceKey<String> nmDescriptionPropertyName;
    private final PreferenceKey<String> orgDescriptionPropertyName;
    private final PreferenceKey<Color> aoColorPropertyName;
    private final PreferenceKey<String> aoDescriptionPropertyName;
    private final String messageText;
    private final SubmissionKey key;
    private final MessageSummary summary;
    private final String fpdKey;
    /**
     * Indexes in routeIndexes must differ from this value. A later route mapped to 0 would replace
     * the original profile in the profiles map.
     */
    private int ORIGINAL_FPL_INDEX = 0;
    private final String originalRouteId;
    /**
     * Read only for generated profiles, so each index used in routeIndexes needs an entry here;
     * otherwise the adapter receives a null color key.
     */
    private Map<Integer, PreferenceKey<Color>> colors;
    /**
     * Must contain every route after the first one that yields a profile. A missing route makes
     * get return null, and unboxing that null into an int throws NullPointerException.
     */
    private Map<ProposedRoute, Integer> routeIndexes;
    
    public PlotProposedRouteProfileTask(UsageContext context,
                                        FPServer             server,
                                        List<ProposedRoute>              routes,
                                        String                         messageText,
                                        Map<Integer, PreferenceKey<Color>> colors,
                                        Map<ProposedRoute,Integer> routeIndexes,
                                        PreferenceKey<Color> colorPropertyName,
                                        PreferenceKey<String> descriptionPropertyName,
                                        PreferenceKey<String> orgDescriptionPropertyName,
                                        MapApplicationControllerStub mapStub,
                                        MessageSummary summary,
                                        String fpdKey,
                                        String originalRouteId) {
        // FP variant: rplServer and key stay null, so doExecute takes the fpServer branch.
        this(context, server, null, routes, messageText, null, colors, routeIndexes, colorPropertyName, descriptionPropertyName, orgDescriptionPropertyName, mapStub, summary, fpdKey, originalRouteId);
    }

    public PlotProposedRouteProfileTask(UsageContext                   context,
                                        RPLServer                      server,
                                        List<ProposedRoute>                    routes,
                                        String                         messageText,
                                        String                         submissionText,
                                        SubmissionKey                  key,
                                        Map<Integer, PreferenceKey<Color>> colors,
                                        Map<ProposedRoute, Integer>            routeIndexes,
                                        PreferenceKey<Color> colorPropertyName,
                                        PreferenceKey<String> descriptionPropertyName,
                                        PreferenceKey<String> orgDescriptionPropertyName,
                                        MapApplicationControllerStub mapStub,
                                        String originalRouteId) {
        // RPL variant: summary and fpdKey are passed as null, which the private constructor stores
        // as null and an empty string.
        this(context, null, server, routes, messageText, key, colors, routeIndexes, colorPropertyName, descriptionPropertyName, orgDescriptionPropertyName, mapStub, null, null, originalRouteId);
    }
    
    private PlotProposedRouteProfileTask(UsageContext context,
                                         FPServer                      fpServer,
                                         RPLServer                     rplServer,
                                         List<ProposedRoute>                   proposedRoutes,
                                         String                        messageText,
                                         SubmissionKey                 key,
                                         Map<Integer, PreferenceKey<Color>> colors,
                                         Map<ProposedRoute, Integer>           routeIndexes,
                                         PreferenceKey<Color>          colorPropertyName,
                                         PreferenceKey<String>         descriptionPropertyName,
                                         PreferenceKey<String>         orgDescriptionPropertyName,
                                         MapApplicationControllerStub  mapStub,
                                         MessageSummary                summary,
                                         String                        fpdKey,
                                         String originalRouteId) {
        
        super(context, "Plot Proposed Routes");
        // The caller's list is copied into a new ArrayList, so later changes to that list do not
        // alter the routes iterated here.
        routes = new ArrayList<ProposedRoute>(proposedRoutes);
        this.fpServer = fpServer;
        this.rplServer = rplServer;
        this.mapStub = mapStub;
        this.nmColorPropertyName       = colorPropertyName;
        this.nmDescriptionPropertyName = descriptionPropertyName;
        this.orgDescriptionPropertyName= orgDescriptionPropertyName;
        this.aoColorPropertyName       = colorPropertyName;
        this.aoDescriptionPropertyName = descriptionPropertyName;
        this.messageText               = messageText;
        this.colors = colors;
        // key and summary are held as the results of their copy methods, and null stays null.
        this.key = key != null ? key.copy() : null;
        this.summary = summary != null ? summary.copy() : null;
        this.fpdKey = fpdKey != null ? fpdKey : "";
        this.routeIndexes = routeIndexes;
        this.originalRouteId = originalRouteId;
    }
    
    @Override
    protected void doExecute() throws Throwable{
        displayMessage("Retrieving Profiling Data... Please Wait.");

        int originalLength = 0;
        String fplText = null;
        Map<Integer, IProfileListProxy> newPlots =  new HashMap<Integer, IProfileListProxy>();
        Map<Integer, CalculatedTrajectory> profiles = new HashMap<Integer, CalculatedTrajectory>();
        Map<Integer, String> lengths = new HashMap<Integer, String>();
        
        if(fpServer != null)
            fplText = FplCuaServiceProvider.getFplFromEfpm(getContextualString(), fpServer, summary, fpdKey, messageText);
        
        for(ProposedRoute route : routes) {
            CalculatedTrajectory profile;
            if(fpServer != null){
                profile = CuaServiceProvider.plotRoute(getContextualString(), route.getRoute(), fplText, fpServer);
            }
            else{
                profile = RplCuaServiceProvider.plotRoute(getContextualString(), rplServer, key, route.getRoute(), messageText);
            }
            // A null profile skips the route, so it neither takes the original slot nor looks up
            // an index.
            if(profile != null){
                // The original slot goes to the first route that returns a profile, not
                // necessarily the first route in the list. For example, if route 0 returns null
                // and route 1 returns a profile, route 1 becomes index 0 together with its length.
                if(profiles.get(ORIGINAL_FPL_INDEX) == null){
                    // The length is truncated toward zero, so 412.7 becomes 412.
                    originalLength = (int)route.getLength();
                    profiles.put(ORIGINAL_FPL_INDEX, profile);
                }
                else{
                    int profileKey = routeIndexes.get(route);
                    profiles.put(profileKey, profile);
                    lengths.put(profileKey, Integer.toString((int)route.getLength()));
                }
            }
        }

        if(!profiles.isEmpty())
        {
            displayMessage("Profiling Data Retrieved Successfully.");
            for(Map.Entry<Integer,CalculatedTrajectory> entry : profiles.entrySet()){
                Integer id =  entry.getKey();
                CalculatedTrajectory profile = entry.getValue();
                MapComponent mapComponent = mapStub.getMapComponent(getContext());
                // Cleared on CANCELLED or FAILURE, so the finally block does not plot this profile
                // before the return. The remaining profiles and plotCompleted are then skipped.
                boolean proceed = true;

                try
                {
                    // HashMap iteration order is unspecified, so which profiles are already
                    // plotted when a cancel or failure occurs depends on the map and not on the
                    // route order.
                    switch (DataReleaseTaskHelper.selectRightDataRelease(profile.getDataReleaseID()))
                    {
                        case CANCELLED:
                        {
                            setStatusCancelled(null);
                            proceed = false;
                            return;
                        }
                        case FAILURE:
                        {
                            setStatusFinishedError(null);
                            proceed = false;
                            return;
                        }
                        default:
                            break;
                    }
                }
                catch (InvalidDataReleaseException dataReleaseExc)
                {
                    this.displayInfo("Data Release", dataReleaseExc.getMessage(), null, PromptOptions.OK);
                }
                finally
                {
                    // The profile is plotted on success or an invalid data release
                    if (proceed)
                    {
                        try
                        {
                            TrajectoryAdapter adapter = null;
                            String flightId = null;

                            // The map is refreshed once per entry, before that entry's adapter is
                            // built.
                            mapComponent.refreshMap();

                            // Keep original color and description
                            if(id == ORIGINAL_FPL_INDEX)
                            {
                                // Without originalRouteId, flightId stays null for both the
                                // adapter and the profile list proxy.
                                if(originalRouteId != null)
                                {
                                    flightId = originalRouteId;
                                }
                                // The original profile combines the nm color key with the org
                                // description key and its own truncated route length. Generated
                                // profiles instead take their color from colors and use the nm
                                // description key.
                                adapter = TrajectoryAdapterHelper.createTrajectoryAdapter(getContext(),
                                                                                          flightId,
                                                                                          profile,
                                                                                          mapStub,
                                                                                          nmColorPropertyName,
                                                                                          orgDescriptionPropertyName,
                                                                                          aoColorPropertyName,
                                                                                          aoDescriptionPropertyName,
                                                                                          Integer.toString(originalLength));
                            }else{
                                // Generated routes are named by index, so index 3 gives "Gen 3",
                                // and that name also labels the profile list proxy.
                                flightId = "Gen "+Integer.toString(id);
                                adapter = TrajectoryAdapterHelper.createTrajectoryAdapter(getContext(),
                                                                                          flightId,
                                                                                          profile,
                                                                                          mapStub,
                                                                                          colors.get(id),
                                                                                          nmDescriptionPropertyName,
                                                                                          aoColorPropertyName,
                                                                                          aoDescriptionPropertyName,
                                                                                          lengths.get(id));
                            }
                            // A new proxy is created on every run. If the map already reports it
                            // as displayed, it is removed before being plotted again, so it is not
                            // drawn twice.
                            IProfileListProxy newPlot =
                                    mapComponent.getProfileFactory().
                                    createProfileListProxy(flightId);
                        
                            newPlot.add(adapter.getTrajectoryElements());
                            // The plot is recorded before plotProfile runs, so it stays in
                            // newPlots even if plotting throws IllegalArgumentException.
                            newPlots.put(id, newPlot);
                                                
                            if(mapComponent.IsprofileDisplayed(newPlot))
                            {
                                mapComponent.removeProfile(newPlot);
                            }
                        
                            mapComponent.plotProfile(newPlot, 1);

                        }
                        catch (IllegalArgumentException exp)
                        {
                            // A map error marks the task as failed, but the loop continues. Later
                            // profiles are still plotted, and plotCompleted is still called with
                            // what was collected.
                            displayWarning("MAP Warning", exp.getMessage(), "", PromptOptions.OK);

                            setStatusFinishedError(exp.getMessage());
                        }
                    }
                }
            }            
            // Reached only when no entry hit CANCELLED or FAILURE. The map holds every profile
            // whose adapter and proxy were built.
            this.getResponsibleController().plotCompleted(newPlots);
        }
        else
        {
            // Reached when routes was empty or every route returned a null profile.
            displayMessage("No Data Returned!");
        }
    }
}
