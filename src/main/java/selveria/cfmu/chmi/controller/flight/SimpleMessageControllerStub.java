package selveria.cfmu.chmi.controller.flight;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.SimpleMessageTypeEnum;

/**
 * Controller of a window that shows a titled text (message texts, complete FPLs, statistics, ignored errors).
 */
public interface SimpleMessageControllerStub extends ControllerStub {
	void displayMessage(String title, String text, SimpleMessageTypeEnum type);
}
