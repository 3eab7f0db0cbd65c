/*
 * Environment changes window callbacks: full lists of changes and change sets to display, single
 * saved changes, deleted items, and the next AIRAC date.
 */
package selveria.cfmu.chmi.controller.flight.rpl;

import java.util.List;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChange;
import selveria.cfmu.cua.domain.flight.rpl.EnvironmentChangeSet;

/**
 * Controller of the environment changes window.
 */
public interface EnvChangeControllerStub extends ControllerStub {
	/**
	 * Receives a single change, unlike the display and delete callbacks, which all take lists.
	 */
	void changeSaved(EnvironmentChange change);

	void changeSetsDeleted(List<EnvironmentChangeSet> sets);

	void changesDeleted(List<EnvironmentChange> changes);

	void displayChangeSets(List<EnvironmentChangeSet> sets);

	void displayChanges(List<EnvironmentChange> changes);

	void setNextAiracDate(DateTime airacDate);
}
