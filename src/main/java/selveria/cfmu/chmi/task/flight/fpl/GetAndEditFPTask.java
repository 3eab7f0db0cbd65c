/*
 * Fetches the full EFPM detail for a summary and opens it in EDIT_EXISTING mode. flightManagement
 * chooses between the flight management view and the flight plan editor. A service failure informs
 * the requester, sets an error status, clears the application's doing-next-invalid flag and tells
 * the controller the editor is closing for this summary. A null detail only informs the requester
 * and sets an error status.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.FPLApplicationControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanGroupEditorControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.FlightPlanEditionMode;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

/**
 * Task aimed at fetching the existing flight plan from the server and launching the flight plan editor on it
 */
public class GetAndEditFPTask extends AbstractTask<FlightPlanGroupEditorControllerStub> {

    private final FPServer server;
    private final FPLApplicationControllerStub flightApp;
    private final MessageSummary summary;
    private final boolean autoCheck;
    private final boolean allowSuppression;
    private final String requesterId;
    private final boolean flightManagement;

    public GetAndEditFPTask(UsageContext context, FPLApplicationControllerStub flightApp,
            String requesterId, MessageSummary summary, boolean autoCheck, boolean allowSuppression, FPServer server, boolean flightManagement) {
        super(context, "Edit Flight Plan");
        this.server = server;
        this.flightApp = flightApp;
        this.requesterId = requesterId;
        this.summary = summary;
        this.allowSuppression = allowSuppression;
        this.autoCheck = autoCheck;
        this.flightManagement = flightManagement;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        MessageDetail detail = null;
        try {
            detail = CuaServiceProvider.getEfpm(getContextualString(), server, summary);
        } catch (ServiceException e) {
            getResponsibleController().inform(requesterId, e.getMessage());
            setStatusFinishedError(e.getMessage());
            flightApp.setDoingNextInvalid(getContext(), false);
            getResponsibleController().closingFlightPlanEditor(summary, false, false, false);
            return;
        }
        // Unlike the exception branch, this leaves the next-invalid flag and the editor untouched.
        if (detail == null) {
            getResponsibleController().inform(requesterId, "Message is null");
            setStatusFinishedError("Message is null");
            return;
        }

        // The requester is informed before either view is launched.
        getResponsibleController().inform(requesterId, "Flight Plan Successfully EDITED");
        // The flight management view receives only the detail, while the editor also receives the
        // summary.
        if (flightManagement) {
            getResponsibleController().launchFlightManagement(detail, autoCheck, allowSuppression, FlightPlanEditionMode.EDIT_EXISTING);
        } else {
            getResponsibleController().launchFlightPlanEditor(summary, detail, autoCheck, allowSuppression, FlightPlanEditionMode.EDIT_EXISTING);
        }
    }
}
