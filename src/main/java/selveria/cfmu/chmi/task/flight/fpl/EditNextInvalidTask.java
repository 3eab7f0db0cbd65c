/*
 * Fetches the next invalid flight plan group from the server and opens the group editor on it. The
 * application's doing-next-invalid flag is kept in step with the outcome. It is set false when the
 * fetch throws or returns nothing, and set true only after the editor has been launched.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.FPLApplicationControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditionControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfRelatedMessages;

/**
 * Task aimed at fetching the next invalid flight plan group and launching the group editor on it
 */
public class EditNextInvalidTask extends AbstractTask<FlightPlanEditionControllerStub> {

    private final FPServer server;
    private final FPLApplicationControllerStub flightApp;
    private final boolean flightManagement;

    public EditNextInvalidTask(UsageContext context, FPLApplicationControllerStub flightApp, FPServer server, boolean flightManagement) {
        super(context, "Next Invalid");
        this.server = server;
        this.flightApp = flightApp;
        this.flightManagement = flightManagement;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        GroupOfRelatedMessages group = null;
        try {
            // On a ServiceException the flag is cleared first and the exception is then rethrown,
            // so the failure still reaches the task framework.
            group = FplCuaServiceProvider.getNextInvalid(getContextualString(), server);
        } catch (ServiceException ex) {
            flightApp.setDoingNextInvalid(getContext(), false);
            throw ex;
        }
        // A null group means the server returned nothing to edit, so the task returns without
        // setting an error status.
        if (group == null) {
            flightApp.setDoingNextInvalid(getContext(), false);
            return;
        }
        // No requester id is passed, and isNextInvalid is always true on this path.
        getResponsibleController().launchFlightPlanGroupEditor(null, group, true, flightManagement);
        flightApp.setDoingNextInvalid(getContext(), true);
    }
}
