/*
 * Fetches the ignored errors of one flight plan id and shows them in a message window titled with
 * that id. Entries are joined with newlines, and a null or empty reply is shown as "(none)", so
 * the window never opens blank.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.SimpleMessageControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.SimpleMessageTypeEnum;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;

public class GetIgnoredErrorsTask<S extends SimpleMessageControllerStub> extends AbstractTask<S> {

	private final FPServer server;

	private final String fplId;

	public GetIgnoredErrorsTask(UsageContext context, FPServer server, String fplId) {
		super(context, "Get Ignored Errors Data");
		this.server = server;
		this.fplId = fplId;
	}

	@Override
	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {
		final String[] errors = CuaServiceProvider.getIgnoredErrors(getContextualString(), server, fplId);

		final StringBuffer text = new StringBuffer();
		if (errors == null || errors.length == 0) {
			text.append("(none)");
		} else {
			// A newline goes only between entries: ["A","B"] becomes "A\nB" with no trailing
			// newline.
			for (int i = 0; i < errors.length; i++) {
				text.append(errors[i]);
				if (i < errors.length - 1) {
					text.append("\n");
				}
			}
		}


		final String title = "Ignored Errors for " + fplId;
		getResponsibleController().displayMessage(title, text.toString(), SimpleMessageTypeEnum.IGNORED_ERRORS);
	}
}
