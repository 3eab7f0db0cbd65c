/*
 * Callbacks that give the error catalogue window two data sets: global automatic rejections as
 * plain strings, and error descriptions.
 */
package selveria.cfmu.chmi.controller.flight.fpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.ifps.ErrorDescription;

/**
 * Controller of the error catalogue window (rejection criteria).
 */
public interface ErrorCatalogControllerStub extends ControllerStub {
	void displayGlobalRejectionsData(List<String> autoRejections);

	void displayRejectionData(List<ErrorDescription> errors);
}
