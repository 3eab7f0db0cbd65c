/*
 * Gives the message monitoring window its catalogue of monitoring matches as one list, besides the
 * ControllerStub prompts and messages.
 */
package selveria.cfmu.chmi.controller.flight.fpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.ifps.MonitoringMatch;

/**
 * Controller of the message monitoring window.
 */
public interface MessageMonitoringControllerStub extends ControllerStub {
	void displayMonitorMatchCatalogueData(List<MonitoringMatch> monitorList);
}
