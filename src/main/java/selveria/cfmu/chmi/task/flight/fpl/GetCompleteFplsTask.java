/*
 * Fetches the complete flight plan text for a batch of message summaries from one server and opens
 * one message window per summary. The constructor copies the summaries, and doExecute sends them
 * to the service as an array in list order. It then pairs reply i with summary i to build each
 * window's title, so the reply must hold exactly one text per summary.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.SimpleMessageControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.SimpleMessageTypeEnum;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

import java.util.ArrayList;
import java.util.List;

public class GetCompleteFplsTask<S extends SimpleMessageControllerStub> extends AbstractTask<S> {

	private final FPServer server;

	private final List<MessageSummary> summaries;

	public GetCompleteFplsTask(final UsageContext context, final FPServer server, final List<MessageSummary> summaries) {
		super(context, "Get Flight Plan Data");
		this.server = server;
		// Each summary is copied, so the caller changing its own objects after the task is created
		// does not alter the query; the list order fixes which reply text goes with which summary.
		this.summaries = new ArrayList<>();
		for (final MessageSummary summary : summaries) {
			this.summaries.add(summary.copy());
		}
	}

	@Override
	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {
		final String[] msgs = CuaServiceProvider.getCompleteFpls(getContextualString(), server, summaries.toArray(new MessageSummary[summaries.size()]));

		// A null reply, or a count that differs from the query (for example 3 summaries but 2
		// texts), fails the task instead of attaching texts to the wrong flight.
		if (msgs != null && msgs.length == summaries.size()) {
			for (int i = 0; i < summaries.size(); i++) {
				final MessageSummary summary = summaries.get(i);
				// The getAircId, getAdep, getAdes and getEobt values of the summary's keys are
				// joined with hyphens after a fixed prefix.
				final String title = "Complete Flight Plan " + summary.getKeys().getAircId() + "-" + summary.getKeys().getAdep() + "-" + summary.getKeys().getAdes() + "-" + summary.getKeys().getEobt();
				getResponsibleController().displayMessage(title, msgs[i], SimpleMessageTypeEnum.COMPLETE_FPL);
			}
		} else {
			throw new Exception("Mismatch between sizes of query and reply");
		}
	}
}
