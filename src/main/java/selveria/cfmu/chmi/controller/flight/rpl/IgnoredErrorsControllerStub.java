package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.RplIgnoredError;

/**
 * Controller of the RPL ignored errors window.
 */
public interface IgnoredErrorsControllerStub extends ControllerStub {
	void displayErrors(List<RplIgnoredError> ignoredErrors);
}
