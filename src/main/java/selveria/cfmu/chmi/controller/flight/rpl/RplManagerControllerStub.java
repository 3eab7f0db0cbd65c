package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.SimpleMessageTypeEnum;
import selveria.cfmu.cua.domain.flight.rpl.RfpAddressees;
import selveria.cfmu.cua.domain.flight.rpl.RfpSystemEvent;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;

/**
 * Controller of the RPL manager, which opens the RPL lists and the RPL detail windows.
 */
public interface RplManagerControllerStub extends ControllerStub {
	void displayAddresses(List<RfpAddressees> addresses);

	void displayEvents(List<RfpSystemEvent> events);

	void displayMessage(String title, String text, SimpleMessageTypeEnum type);

	void launchRplList(List<Rfpd> rpls);
}
