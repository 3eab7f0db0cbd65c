package selveria.cfmu.chmi.controller.flight.rpl;

import selveria.cfmu.chmi.controller.ControllerStub;

/**
 * Controller of the submission additional-info window.
 */
public interface AdditionalInfoControllerStub extends ControllerStub {
	void close();
}
