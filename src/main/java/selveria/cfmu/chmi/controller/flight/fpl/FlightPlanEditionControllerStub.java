/*
 * Callbacks of the flight-plan edition manager. Four of the five take a requesterId string as
 * their first argument; only removeGroupMessagesFromFplLists does not.
 */
package selveria.cfmu.chmi.controller.flight.fpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfRelatedMessages;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

/**
 * Controller of the flight-plan edition manager (the flight-plan lists and their editors).
 */
public interface FlightPlanEditionControllerStub extends ControllerStub {
	void flightPlanDeleted(String requesterId, List<MessageSummary> summaries, boolean fromGroup);

	void inform(String requesterId, String message);

	void launchFlightPlanGroupEditor(String requesterId, GroupOfRelatedMessages group, boolean isNextInvalid, boolean flightManagement);

	void newFPCreatedByCopy(String requesterId, MessageDetail detail, boolean flightManagement);

	/**
	 * Takes EFPM ids as plain strings, unlike flightPlanDeleted, which receives message summaries.
	 */
	void removeGroupMessagesFromFplLists(List<String> efpmIds);
}
