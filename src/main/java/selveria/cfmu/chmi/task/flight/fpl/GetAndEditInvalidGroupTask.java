/*
 * Retrieves the invalid flight plan group for the given summary and opens the group editor on it
 * for the requester. Both a ServiceException and a null group inform the requester and end the
 * task in error without opening any editor. isNextInvalid and flightManagement are passed
 * unchanged to the editor launch.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditionControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfRelatedMessages;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

/**
 * Task aimed to retrieve the flight plan group with the provided summary and launch the flight plan group editor on it.
 */
public class GetAndEditInvalidGroupTask extends AbstractTask<FlightPlanEditionControllerStub> {

    private final FPServer server;
    private final MessageSummary summary;
    private final boolean isNextInvalid;
    private final String requesterId;
    private final boolean flightManagement;

    public GetAndEditInvalidGroupTask(UsageContext context, String requesterId,
            MessageSummary summary, boolean isNextInvalid, FPServer server, boolean flightManagement) {
        super(context, "Edit Invalid Group");
        this.server = server;
        this.summary = summary;
        this.isNextInvalid = isNextInvalid;
        this.requesterId = requesterId;
        this.flightManagement = flightManagement;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        GroupOfRelatedMessages group = null;
        try {
            group = FplCuaServiceProvider.getInvalidGroup(getContextualString(), server, summary);
        } catch (ServiceException e) {
            getResponsibleController().inform(requesterId, e.getMessage());
            setStatusFinishedError(e.getMessage());
            return;
        }
        if (group == null) {
            getResponsibleController().inform(requesterId, "Message is null");
            setStatusFinishedError("Message is null");
            return;
        }
        // Unlike EditNextInvalidTask, this passes the requester id and does not touch any
        // next-invalid flag.
        getResponsibleController().launchFlightPlanGroupEditor(requesterId, group, isNextInvalid, flightManagement);
    }
}
