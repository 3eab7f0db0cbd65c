package selveria.cfmu.chmi.controller.flight.fpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.ifps.IfpuGroup;

/**
 * Controller of the IFPU role management window.
 */
public interface RoleManagementControllerStub extends ControllerStub {
	void displayRoleData(List<IfpuGroup> data);
}
