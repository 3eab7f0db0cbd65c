package selveria.cfmu.chmi.controller;

import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;

/**
 * Controller of the flight-plan application (main window), one state per usage context.
 */
public interface FPLApplicationControllerStub extends ControllerStub {
	void setDoingNextInvalid(UsageContext context, boolean doingNextInvalid);

	void setIfpuName(UsageContext context, String ifpuName);

	void setInvalidCount(UsageContext context, String invalidCount);

	void setServerContext(UsageContext context, FtpParameter param);
}
