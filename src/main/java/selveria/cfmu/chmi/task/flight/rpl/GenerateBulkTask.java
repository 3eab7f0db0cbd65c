/*
 * Checks the bulk generation parameters, then asks the RPL service to generate bulk output for one
 * executed run and the chosen RO names, and passes the results on. Invalid parameter combinations
 * show a warning and cancel the task before any service call. If no returned result is flagged ok,
 * the task finishes in error with the failure messages joined. Otherwise the full result list goes
 * to handleGenerationResults, which subclasses can override.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.BulkOutputControllerStub;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.BulkExecutedRun;
import selveria.cfmu.cua.domain.flight.rpl.BulkGenerationParameters;
import selveria.cfmu.cua.domain.flight.rpl.BulkGenerationResult;
import selveria.cfmu.cua.domain.flight.rpl.BulkRO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GenerateBulkTask extends AbstractTask<BulkOutputControllerStub> {

    private final RPLServer server;

    /**
     * This flag decides which validation rules apply, and it is passed through as the last
     * argument of the service call.
     */
    private final boolean generateAll;
    private final BulkGenerationParameters params;
    private final List<BulkRO> selectedRos;
    private final BulkExecutedRun executedRun;

    public GenerateBulkTask(
            UsageContext context,
            RPLServer server,
            boolean generateAll,
            BulkExecutedRun executedRun,
            BulkGenerationParameters params,
            List<BulkRO> selectedRos) {
        this(context, "Bulk Generation", server, generateAll, executedRun, params, selectedRos);
    }

    protected GenerateBulkTask(
            UsageContext context,
            String name,
            RPLServer server,
            boolean generateAll,
            BulkExecutedRun executedRun,
            BulkGenerationParameters params,
            List<BulkRO> selectedRos) {
        super(context, name);
        this.server = server;
        this.generateAll = generateAll;
        // doExecute may write a sequence number into this object, which is the result of copy()
        // rather than the caller's object.
        this.params = params.copy();
        this.selectedRos = new ArrayList<BulkRO>(selectedRos);
        this.executedRun = executedRun.copy();
    }

    @Override
    protected void doExecute() throws Throwable {

        // A null file name counts as empty and surrounding spaces are dropped, so a name of only
        // spaces, such as "  ", is treated as no name.
        String fileName = this.params.getOutputFileName();
        if (fileName == null) {
            fileName = "";
        } else {
            fileName = fileName.trim();
        }

        // With generateAll, a sequence number is required. On the RPL server the file name must
        // also be empty.
        if (this.generateAll) {
            if (this.params.isSequenceNumberNull()) {
                displayWarning(
                        "Warning", "Sequence number must contain a value!", "",
                        PromptOptions.OK
                );
                setStatusCancelled(null);
                return;
            }

            if (this.server == RPLServer.RPL && fileName.length() > 0) {
                displayWarning(
                        "Warning", "File name must be empty!", "",
                        PromptOptions.OK
                );
                setStatusCancelled(null);
                return;
            }
        } else {
            // Without generateAll, exactly one of file name and sequence number must be given. For
            // example, name "out" with no sequence passes, while both empty or both set cancel the
            // task.
            if ((fileName.length() == 0 && this.params.isSequenceNumberNull())
                    || (fileName.length() > 0 && (!this.params.isSequenceNumberNull()))
            ) {
                displayWarning(
                        "Warning", "File name OR sequence number must contain a value!", "",
                        PromptOptions.OK
                );
                setStatusCancelled(null);
                return;
            }
        }
        // Only the RO names are sent to the service, in the order of the selected list.
        List<String> selectedRoList = new ArrayList<String>();
        for (BulkRO ro : this.selectedRos) {
            selectedRoList.add(ro.getROName());
        }

        int runId = this.executedRun.getRunId();

        // This branch can only be reached without generateAll and with a file name, because
        // generateAll already required a sequence number. In that case the service receives 0.
        if (this.params.isSequenceNumberNull()) {
            this.params.setSequenceNumber(0);
        }
        BulkGenerationResult[] result = RplCuaServiceProvider.generateBulkOutput(
                getContextualString(), this.server, runId, selectedRoList.toArray(new String[selectedRoList.size()]),
                this.params, (this.generateAll));

        //handle generation

        List<BulkGenerationResult> validResults = new ArrayList<BulkGenerationResult>();
        StringBuffer invalidMsg = new StringBuffer();

        // The results are split: each ok result is kept, and each failed result adds its message
        // on its own line.
        for (BulkGenerationResult r : result) {
            if (r.getOk()) {
                validResults.add(r);
            } else {
                invalidMsg.append(r.getMessage()).append("\n");
            }
        }

        // One ok result is enough. For example, two ok and one failed sends all three to
        // handleGenerationResults, and this task does not show the failure message. With zero ok
        // results, including an empty array, the joined messages, trimmed of the last newline,
        // become the error text.
        if (validResults.size() > 0) {
            handleGenerationResults(Arrays.asList(result));
        } else {
            setStatusFinishedError(invalidMsg.toString().trim());
        }
    }

    /**
     * By default the results are handed to the controller, and subclasses may override this.
     */
    protected void handleGenerationResults(List<BulkGenerationResult> result) {
        getResponsibleController().setBulkGenerationResults(result);
    }
}
