package selveria.cfmu.chmi.controller.flight.fpl;

import selveria.cfmu.chmi.controller.ControllerStub;

/**
 * Controller of the AO 4D profile window of a flight.
 */
public interface FlightAo4dProfileControllerStub extends ControllerStub {
	/** Receives the profile text, or a fixed error text when it could not be retrieved. */
	void displayAo4dProfile(String ao4dProfile);
}
