/*
 * Loads the error catalogue from one server and hands it to the error catalogue controller, then
 * reports the count in the task status and in a message. A null reply is treated as an empty
 * catalogue, so the controller always receives a list and the count reads 0.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.ErrorCatalogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.ErrorDescription;

import java.util.ArrayList;
import java.util.List;

public class GetErrorCatalogTask extends AbstractTask<ErrorCatalogControllerStub> {

    private final FPServer server;

    public GetErrorCatalogTask(UsageContext context, FPServer server) {
        super(context, "Get Error Catalog");
        this.server = server;
    }

    @Override
    public boolean canBeForgotten() {
        return true;
    }

    @Override
    protected void doExecute() throws Throwable {
        wait(100);
        ErrorDescription[] errors = FplCuaServiceProvider.getErrorCatalog(getContextualString(), server);
        final List<ErrorDescription> list = new ArrayList<>();
        // Copying into a list turns a null reply into an empty list rather than passing null on.
        if (errors != null) {
            for (ErrorDescription error : errors) {
                list.add(error);
            }
        }

        getResponsibleController().displayRejectionData(list);
        // Both the status and the message use list.size(); for example, 12 errors gives "Retrieved
        // 12 Result(s)".
        setStatusFinishedSuccess("Retrieved " + list.size() + " Result(s)");
        displayMessage(list.size() + " Error(s) Successfully Retrieved.");
    }
}
