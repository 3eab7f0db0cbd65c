package selveria.cfmu.chmi.controller;

import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;

/**
 * Controller of the RPL application (main window), one state per usage context.
 */
public interface RPLApplicationControllerStub extends ControllerStub {
	void setServerContext(UsageContext context, FtpParameter param);
}
