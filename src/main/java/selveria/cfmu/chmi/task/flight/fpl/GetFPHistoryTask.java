/*
 * Retrieves the history of one flight plan and passes it to the history controller. The lookup key
 * comes from the summary: a non-blank IFPL id wins and asks for ADEXP-format history. Otherwise a
 * non-null EFPM id is used. With neither, no server call is made and null is displayed.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanHistoryControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.FlightPlanFormat;
import selveria.cfmu.cua.domain.flight.ifps.FplHistory;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

public class GetFPHistoryTask extends AbstractTask<FlightPlanHistoryControllerStub> {

	private final FPServer server;

	private final MessageSummary summary;

	public GetFPHistoryTask(UsageContext context, FPServer server, MessageSummary summary)
	{
		super(context, "Get Flight Plan History");
		this.server = server;
		this.summary = summary;
	}

	@Override
	public boolean canBeForgotten()
	{
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {
		FplHistory history = null;

		// The id is trimmed before its length is checked, so a value such as "  " counts as blank
		// and falls through to the EFPM lookup.
		if (summary.getIFplId() != null && summary.getIFplId().trim().length() > 0)
		{
			history = CuaServiceProvider.getFplHistoryForFpd(getContextualString(), server, summary.getIFplId(), FlightPlanFormat.ADEXPMESSAGE, "");
		}
		else if (summary.getEfpmId() != null)
		{
			history = CuaServiceProvider.getFplHistoryForEfpm(getContextualString(), server, summary.getEfpmId());
		}

		// history is still null here when the summary had no usable id, and it is passed on
		// unchanged.
		getResponsibleController().displayFPHistory(history);
	}
}
