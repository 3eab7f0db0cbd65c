/*
 * Query window callbacks: results arrive as either a criteria reply or a plain message list, plus
 * a per-plan transmittable flag and a requery request.
 */
package selveria.cfmu.chmi.controller.flight.fpl;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.flight.ifps.GetByCriteriaReply;
import selveria.cfmu.cua.domain.flight.ifps.MessageList;

/**
 * Controller of the flight-plan query window.
 */
public interface FlightPlanQueryControllerStub extends ControllerStub {
	void displayQueryByCriteriaResults(GetByCriteriaReply reply);

	void displayQueryResults(MessageList messages);

	void flightPlanTransmittable(String fplId, boolean transmittable);

	void requeryIfQuick();
}
