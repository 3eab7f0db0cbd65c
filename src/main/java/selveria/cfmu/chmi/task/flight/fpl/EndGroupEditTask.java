/*
 * Tells the server that editing of a flight plan group has ended, passing the group key and
 * whether changes are applied and whether the editor was escaped. It then notifies the group
 * editor controller with the group's flight plan list, the same two flags and closingAll.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanGroupEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfMessagesKey;

import java.util.List;

/**
 * Task aimed at notifying the flight plan group editor was closed
 */
public class EndGroupEditTask extends AbstractTask<FlightPlanGroupEditorControllerStub> {

    private final FPServer server;
    private final GroupOfMessagesKey key;
    private final boolean applyChanges;
    private final boolean escaped;
    /**
     * Never sent to the server; only forwarded to the controller.
     */
    private final boolean closingAll;
    private final List<String> fplsInGroup;


    public EndGroupEditTask(UsageContext context, List<String> fplsInGroup, GroupOfMessagesKey key, boolean applyChanges, boolean escaped, boolean closingAll,
                            FPServer server) {
        super(context, "End Group Edit");
        this.server = server;
        this.key = key;
        this.applyChanges = applyChanges;
        this.escaped = escaped;
        this.closingAll = closingAll;
        this.fplsInGroup = fplsInGroup;
    }

    /**
     * {@inheritDoc}
     */
    protected void doExecute() throws Throwable {
        // The finally block makes the controller notification happen even when endGroupEdit
        // throws; the exception still propagates after the controller has been told.
        try {
            FplCuaServiceProvider.endGroupEdit(getContextualString(), server, key, applyChanges, escaped);
        } finally {
            getResponsibleController().groupEditionEnded(fplsInGroup, applyChanges, escaped, closingAll);
        }
    }
}
