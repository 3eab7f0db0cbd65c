/*
 * Asks the flight plan service for a copy of the message behind a given summary and hands the copy
 * to the edition controller as a new flight plan. Before the request, the summary is marked for
 * originator acknowledgement and as not suspendable. After the reply, the copy's EFPM id, IFPL id
 * and group key are overwritten before the controller receives it. A null reply is reported to the
 * requester and ends the task in error without creating anything.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditionControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfMessagesKey;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

/**
 * Task aimed at creating an flight plan by copying the content of another flight plan
 */
public class CreateFplByCopyTask extends AbstractTask<FlightPlanEditionControllerStub> {

    private final FPServer server;
    private final MessageSummary msg;
    private final String requesterId;
    /**
     * Not used by the task itself; passed unchanged to newFPCreatedByCopy.
     */
    private final boolean flightManagement;

    public CreateFplByCopyTask(UsageContext context, String requesterId, FPServer server, MessageSummary msg, boolean flightManagement) {
        super(context, "Next Invalid");
        this.server = server;
        this.msg = msg;
        this.requesterId = requesterId;
        this.flightManagement = flightManagement;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        // These setters act on the caller's own summary object before it goes into the copy
        // request, so the caller sees the changed flags as well.
        msg.setAckForOriginator(true);
        msg.setSuspendable(false);

        MessageDetail detail = FplCuaServiceProvider.createCopyFpl(getContextualString(), server, msg);
        if (detail == null) {
            getResponsibleController().inform(requesterId, "Message Detail is null");
            setStatusFinishedError(null);

        } else {
            detail.getMessageSummary().setEfpmId("");
            detail.getMessageSummary().setIFplId("");
            // A new key with an empty group id replaces whatever group key the copy came back
            // with.
            final GroupOfMessagesKey groupKey = new GroupOfMessagesKey();
            groupKey.setGroupId("");
            detail.getMessageSummary().setGroupKey(groupKey);
            getResponsibleController().newFPCreatedByCopy(requesterId, detail, flightManagement);
        }
    }
}
