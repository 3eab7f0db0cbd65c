package selveria.cfmu.chmi.controller;

import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;

/**
 * Base of the UI controllers the tasks report to: one per window or application.
 */
public interface ControllerStub {
	PromptChoices notifyMessage(MessageLevel level, String title, String header, String detail, PromptOptions options);

	void showMessage(String message);
}
