/*
 * Retrieves the AO 4D profile text for a flight plan id and EFPM group id and shows it through the
 * profile controller. Any exception during the fetch is caught. In that case the controller shows
 * a fixed error text instead of a profile, and the task ends in error with the exception's
 * message.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightAo4dProfileControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.FplIdentifier;

/**
 * Task aimed at retrieving and displaying the AO 4D profile for the provided flight plan.
 */
public class GetAo4dProfileTask extends AbstractTask<FlightAo4dProfileControllerStub> {

    private final FPServer server;
    private final FplIdentifier fplId;
    private final String efpmGroupId;

    public GetAo4dProfileTask(UsageContext context, FplIdentifier fplId, String efpmGroupId, FPServer server) {
        super(context, "Get AO 4D Profile");
        this.server = server;
        this.fplId = fplId;
        this.efpmGroupId = efpmGroupId;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        String ao4dProfile = null;
        try {
            ao4dProfile = FplCuaServiceProvider.getAo4dProfile(getContextualString(), server, fplId, efpmGroupId);
        } catch (Exception ex) {
            getResponsibleController().displayAo4dProfile("Error retrieving AO 4D profile data");
            setStatusFinishedError(ex.getMessage());
            return;
        }

        // The fetched value is displayed as returned, with no check for null.
        getResponsibleController().displayAo4dProfile(ao4dProfile);
    }
}
