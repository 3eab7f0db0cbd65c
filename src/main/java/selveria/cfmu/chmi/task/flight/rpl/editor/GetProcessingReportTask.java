/*
 * Fetches the processing report of one submission from the server and passes it to the editor
 * controller with the same asText flag, so the report is requested and displayed in the same form.
 */
package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

/**
 * Task to get a Submission Processing Report
 */
public class GetProcessingReportTask extends AbstractTask<SubmissionEditorControllerStub> {

    private final RPLServer server;
    private final SubmissionKey key;
    /**
     * Used twice, once in the request and once in the display call, so both always agree.
     */
    private final boolean asText;

    public GetProcessingReportTask(final UsageContext context, final RPLServer server, final SubmissionKey key, final boolean asText) {
        super(context, "Get Submission Processing Report");

        this.server = server;
        this.key = key;
        this.asText = asText;
    }


    @Override
    protected void doExecute() throws Throwable {
        final String report = RplCuaServiceProvider.getProcessingReport(this.getContextualString(), server, key,
                asText);


        this.getResponsibleController().displayProcessingReport(report, asText);

    }


}
