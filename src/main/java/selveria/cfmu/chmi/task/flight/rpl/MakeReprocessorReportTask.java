/*
 * Asks an RPL server to generate a report and shows the returned strings as a file list in the FTP
 * transfer query controller.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.QueryFtpTransferControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MakeReprocessorReportTask extends AbstractTask<QueryFtpTransferControllerStub> {

    private final RPLServer server;

    public MakeReprocessorReportTask(UsageContext context, RPLServer server) {
        super(context, "Make Report");
        this.server = server;
    }

    protected void doExecute() throws Throwable {

        String[] report = RplCuaServiceProvider.generateReport(getContextualString(), server);

        List<String> files;
        // A null result becomes an empty mutable list, so the controller always receives a
        // non-null list.
        if (report != null) {
            // Arrays.asList keeps the server's order.
            files = Arrays.asList(report);
        } else {
            files = new ArrayList<String>();
        }
        getResponsibleController().displayFileList(files);
    }
}
