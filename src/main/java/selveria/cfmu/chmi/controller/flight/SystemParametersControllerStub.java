/*
 * Lets the system parameters window receive parameter lists, in addition to the ControllerStub
 * prompts and messages.
 */
package selveria.cfmu.chmi.controller.flight;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.shared.SysParam;

/**
 * Controller of the system parameters window.
 */
public interface SystemParametersControllerStub extends ControllerStub {
	void displayParameters(List<SysParam> params);
}
