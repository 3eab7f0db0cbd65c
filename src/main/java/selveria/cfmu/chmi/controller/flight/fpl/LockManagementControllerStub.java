package selveria.cfmu.chmi.controller.flight.fpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.ifps.EfpmGroupInfo;

/**
 * Controller of the lock management window (EFPM group locks).
 */
public interface LockManagementControllerStub extends ControllerStub {
	void displayLocks(List<EfpmGroupInfo> locks);
}
