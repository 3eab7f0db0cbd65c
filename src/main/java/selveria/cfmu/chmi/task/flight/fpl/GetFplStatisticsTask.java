/*
 * Requests a flight plan statistics log for a time range from one server and shows it as plain
 * text. The period format, start and end are passed unchanged to the service, and the returned log
 * becomes the body of a message window with an empty title.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.SimpleMessageControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.SimpleMessageTypeEnum;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.ifps.PeriodFormat;

public class GetFplStatisticsTask extends AbstractTask<SimpleMessageControllerStub> {

    private final FPServer server;

    private final PeriodFormat periodFormat;

    private final DateTime from;

    private final DateTime to;

    public GetFplStatisticsTask(final UsageContext context, final FPServer server, final PeriodFormat periodFormat, final DateTime from, final DateTime to) {
        super(context, "Get Statistics");
        this.server = server;
        this.periodFormat = periodFormat;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void doExecute() throws Throwable {
        // No range check happens in this task; from and to go to the service exactly as the
        // constructor received them.
        final String log = FplCuaServiceProvider.getFplStatisticsLog(getContextualString(), server, periodFormat, from, to);
        getResponsibleController().displayMessage("", log, SimpleMessageTypeEnum.TEXT);
    }
}
