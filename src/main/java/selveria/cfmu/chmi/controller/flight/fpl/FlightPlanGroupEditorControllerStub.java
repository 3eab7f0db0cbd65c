/*
 * Callbacks of the group editor for one group of related messages. It is told to open a single
 * editor or flight management for a message, and it is told when one editor or the whole group
 * closes. Both closing calls share the applyChanges, escaped and closingAll flags.
 */
package selveria.cfmu.chmi.controller.flight.fpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.FlightPlanEditionMode;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;

/**
 * Controller of the flight-plan group editor (the editors of one group of related messages).
 */
public interface FlightPlanGroupEditorControllerStub extends ControllerStub {
	void closingFlightPlanEditor(MessageSummary summary, boolean applyChanges, boolean escaped, boolean closingAll);

	/**
	 * Unlike closingFlightPlanEditor, which gets one summary, this call receives the plans of the
	 * group as a list of strings.
	 */
	void groupEditionEnded(List<String> fplsInGroup, boolean applyChanges, boolean escaped, boolean closingAll);

	void inform(String requesterId, String message);

	void launchFlightManagement(MessageDetail detail, boolean autoCheck, boolean allowSuppression, FlightPlanEditionMode mode);

	void launchFlightPlanEditor(MessageSummary summary, MessageDetail detail, boolean autoCheck, boolean allowSuppression, FlightPlanEditionMode mode);
}
