/*
 * Searches the submission booking catalogue with a copy of the given criteria and shows the
 * matching summaries. When no filter is set, meaning a blank AO/RO and ALL for status, source,
 * season and refer status, the user must first confirm the possibly long query. Declining cancels
 * the task, and otherwise the hit count becomes the finishing status.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionBookingCatalogControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.chmi.util.FlightUtil;
import selveria.cfmu.cua.domain.flight.rpl.ReferStatus;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSearchCriteria;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSeason;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSource;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionStatus;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

import java.util.ArrayList;
import java.util.List;

public class SubmissionQueryTask extends AbstractTask<SubmissionBookingCatalogControllerStub> {
    private final RPLServer server;
    private final SubmissionSearchCriteria criteria;


    public SubmissionQueryTask(final UsageContext context,
                               final RPLServer aServer,
                               final SubmissionSearchCriteria aCriteria) {
        // The task title starts with the application id that FlightUtil derives from the server.
        super(context, FlightUtil.getApplicationId(aServer) + " Submission Booking Catalog Query");
        this.server = aServer;
        // A copy is kept so the query runs on the criteria as they were when the task was created.
        this.criteria = aCriteria.copy();
    }


    public boolean canBeForgotten() {
        return true;
    }

    protected void doExecute() throws Throwable {

        if (isAllValues()) {
            PromptChoices choice = getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Warning", "Query Criteria Are Empty", "This Query May Be VERY LONG\nQUERY ANYWAY ?", PromptOptions.YES_NO);
            // Anything but OK ends the task as cancelled before any server call.
            if (choice != PromptChoices.OK) {
                setStatusCancelled(null);
                return; //shortcut execution
            }
        }


        final SubmissionSummary[] results = RplCuaServiceProvider.getSubmissionList(getContextualString(), server, criteria);
        List<SubmissionSummary> list = new ArrayList<SubmissionSummary>();
        // A null result is treated like an empty one, so the controller always gets a list and the
        // status reads "Number of Hits: 0".
        if (results != null) {
            for (SubmissionSummary summary : results) {
                list.add(summary);
            }
        }
        getResponsibleController().displayResults(list);
        setStatusFinishedSuccess("Number of Hits: " + list.size());
    }

    /**
     * True only when the AO/RO is null or blank after trimming and each of the four enum criteria
     * is ALL. Any single narrowed field makes it false.
     */
    private boolean isAllValues() {
        return (criteria.getAoro() == null || criteria.getAoro().trim().length() == 0) &&
                criteria.getSubmissionStatus() == SubmissionStatus.ALL &&
                criteria.getSubmissionSource() == SubmissionSource.ALL &&
                criteria.getSubmissionSeason() == SubmissionSeason.ALL &&
                criteria.getReferStatus() == ReferStatus.ALL;
    }
}
