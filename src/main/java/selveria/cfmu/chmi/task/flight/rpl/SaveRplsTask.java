/*
 * Exports the result of an RPL query by having the server produce one file and then downloading it
 * through the inherited FTP transfer. Depending on asFile, the server writes either a report of up
 * to maxHits summaries or a submission built from the query. The generated name becomes the only
 * remote file before the parent transfer runs, and postProcessFile tells the user where the local
 * copy was saved.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.FtpTransferControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.flight.FtpTransferTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @param <S> the type of controller that is attached to this model
 */
public class SaveRplsTask<S extends FtpTransferControllerStub> extends FtpTransferTask<S> {
    private final RPLServer server;
    private final Rfpd query;
    private final boolean asFile;
    private final int maxHits;

    public SaveRplsTask(final UsageContext context,
                        final RPLServer server,
                        final FtpParameter ftpParams,
                        final String defaultOutputDir,
                        final String port,
                        final Rfpd query,
                        final int max,
                        final boolean asFile) {
        // The remote file list starts empty because the file name only exists once doExecute has
        // asked the server to create the file.
        super(context, ftpParams, new ArrayList<String>(), defaultOutputDir, port, false);
        this.server = server;
        this.query = query;
        this.asFile = asFile;
        this.maxHits = max;
    }

    @Override
    protected void doExecute() throws Throwable {
        String fileName;
        // asFile chooses a summary report capped at maxHits. Otherwise a submission is built from
        // the whole query, without the cap.
        if (asFile) {
            fileName = RplCuaServiceProvider.reportRplsSummaries(getContextualString(), server, query, maxHits);
        } else {
            fileName = RplCuaServiceProvider.createSubmissionFromRplsQuery(getContextualString(), server, query);
        }
        // The list is set before the inherited doExecute runs, so that run sees the one name the
        // server just produced.
        setRemoteFiles(Arrays.asList(fileName));
        super.doExecute();
    }

    @Override
    protected void postProcessFile(final String localFileName) throws Throwable {
        getResponsibleController().notifyMessage(MessageLevel.INFO, "Save Result",
                "The query result was successfully saved in:",
                localFileName, PromptOptions.OK);
    }

}
