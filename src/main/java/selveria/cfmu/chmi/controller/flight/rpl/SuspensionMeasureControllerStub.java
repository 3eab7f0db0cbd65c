/*
 * Declares how the controller of the suspension measures window is given the measures and RPLs to
 * list, and is told of a measure created or of a list of measures deleted.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

/**
 * Controller of the suspension measures window.
 */
public interface SuspensionMeasureControllerStub extends ControllerStub {
	void displayMeasures(List<SuspensionMeasure> measures);

	void displayRpls(List<Rfpd> rpls);

	void measureCreated(SuspensionMeasure measure);

	void measuresDeleted(List<SuspensionMeasure> measures);
}
