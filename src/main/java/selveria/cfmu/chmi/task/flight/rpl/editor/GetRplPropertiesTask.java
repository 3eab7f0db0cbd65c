/*
 * Fetches the properties of one line of a submission, chosen by submission key and line number,
 * and shows the returned text in the editor.
 */
package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

public class GetRplPropertiesTask extends AbstractTask<SubmissionEditorControllerStub> {

    private final RPLServer server;
    private final SubmissionKey key;
    /**
     * Passed to the server as given; no range check is made here.
     */
    private final int lineNr;

    public GetRplPropertiesTask(final UsageContext context, final RPLServer server, final SubmissionKey key,
                                final int lineNr) {
        super(context, "Get RPL properties");

        this.server = server;
        this.key = key;
        this.lineNr = lineNr;

    }


    @Override
    protected void doExecute() throws Throwable {
        final String properties = RplCuaServiceProvider.getRfpdProperties(this.getContextualString(), server, key,
                lineNr);

        this.getResponsibleController().displayRplProperties(properties);

    }

}
