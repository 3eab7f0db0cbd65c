/*
 * Merges two submissions on an RPL server by their keys, then tells the booking catalog controller
 * to replace the two originals with the submissions the server returned. Both inputs are stored as
 * copies when the task is built. Those copies are what the controller receives as the entries to
 * replace.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionBookingCatalogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

import java.util.ArrayList;
import java.util.List;

public class MergeSubmissionsTask extends AbstractTask<SubmissionBookingCatalogControllerStub> {

    private final RPLServer server;
    private final SubmissionSummary from;
    private final SubmissionSummary to;

    public MergeSubmissionsTask(UsageContext context, RPLServer server, SubmissionSummary from, SubmissionSummary to) {
        super(context, "Merge submissions");
        this.server = server;
        this.from = from.copy();
        this.to = to.copy();
    }

    /**
     * Call quickly the server, no cancel.
     */
    public boolean canBeForgotten() {
        return true;
    }

    protected void doExecute() throws Throwable {

        // The keys are sent in from, to order.
        SubmissionSummary[] merges = RplCuaServiceProvider.merge(getContextualString(), server, from.getKey(), to.getKey());

        List<SubmissionSummary> original = new ArrayList<SubmissionSummary>();
        original.add(from);
        original.add(to);

        List<SubmissionSummary> results = new ArrayList<SubmissionSummary>();
        // A null result counts as no resulting submissions, so the two originals are replaced by
        // an empty list.
        if (merges != null) {
            for (SubmissionSummary merge : merges) {
                results.add(merge);
            }
        }

        getResponsibleController().replaceSubmissions(original, results);
    }
}
