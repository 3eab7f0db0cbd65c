package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;

/**
 * Controller of the suspension measure edition window.
 */
public interface SuspensionMeasureEditionControllerStub extends ControllerStub {
	void displayRpls(List<Rfpd> rpls);

	void saveComplete();
}
