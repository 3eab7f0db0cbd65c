package selveria.cfmu.chmi.controller.flight;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.MessageModel;
import selveria.cfmu.chmi.domain.flight.shared.ValidatedAddress;

/**
 * Controller of the message sender window (free text, FPL text, EFPM and FPD messages).
 */
public interface MessageSenderControllerStub extends ControllerStub {
	void displayAddressChecks(List<ValidatedAddress> addresses);

	void transmissionCompleted();

	void updateMessage(MessageModel message);
}
