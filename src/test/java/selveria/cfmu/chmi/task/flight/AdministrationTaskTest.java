/*
 * Runs the IFPS administration tasks against the server that TaskTest resets before each test,
 * with one recorder behind every controller context. Each test seeds server.ifps directly, runs
 * tasks on the calling thread through run, and reads back what they displayed from the arguments
 * the recorder logged. Several steps change a list or array the tasks showed or were given and
 * then read again, so the tests require that neither the server's data nor a later display shares
 * those objects. Lock tasks keep polling until cancelled, so pollLocks runs them on a thread of
 * their own and cancels them once enough lists were shown.
 */
package selveria.cfmu.chmi.task.flight;

import org.junit.jupiter.api.Test;
import selveria.cfmu.chmi.controller.flight.fpl.ErrorCatalogControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.FlightPlanEditionControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.LockManagementControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.MessageMonitoringControllerStub;
import selveria.cfmu.chmi.controller.flight.fpl.RoleManagementControllerStub;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.fpl.ChangeBackupStatusTask;
import selveria.cfmu.chmi.task.flight.fpl.ChangeGroupsResponsabilityTask;
import selveria.cfmu.chmi.task.flight.fpl.GetAndEditInvalidGroupTask;
import selveria.cfmu.chmi.task.flight.fpl.GetErrorCatalogTask;
import selveria.cfmu.chmi.task.flight.fpl.GetGlobalCriteriaTask;
import selveria.cfmu.chmi.task.flight.fpl.GetLocksTask;
import selveria.cfmu.chmi.task.flight.fpl.GetMessageMonitoringTask;
import selveria.cfmu.chmi.task.flight.fpl.GetRoleInfoTask;
import selveria.cfmu.chmi.task.flight.fpl.GrabGroupsResponsabilityTask;
import selveria.cfmu.chmi.task.flight.fpl.RemoveInactiveLocksTask;
import selveria.cfmu.chmi.task.flight.fpl.RemoveLocksTask;
import selveria.cfmu.chmi.task.flight.fpl.SetErrorCriteriaTask;
import selveria.cfmu.chmi.task.flight.fpl.SetGlobalCriteriaTask;
import selveria.cfmu.chmi.task.flight.fpl.SetMessageMonitoringTask;
import selveria.cfmu.cua.domain.flight.ifps.EfpmGroupInfo;
import selveria.cfmu.cua.domain.flight.ifps.ErrorDescription;
import selveria.cfmu.cua.domain.flight.ifps.ErrorMatch;
import selveria.cfmu.cua.domain.flight.ifps.GroupOfMessagesKey;
import selveria.cfmu.cua.domain.flight.ifps.IfpuGroup;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.ifps.MonitoringMatch;
import selveria.cfmu.cua.standin.FplServerStandIn;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * IFPS administration: error catalogue and criteria, message monitoring, roles and locks: J44-J56.
 */
class AdministrationTaskTest extends TaskTest {

	/**
	 * Each call wraps the same recorder, so calls made through any context built here land in one
	 * log, and last finds the latest of them.
	 */
	private UsageContext errors() {
		return context(ErrorCatalogControllerStub.class);
	}

	private UsageContext roles() {
		return context(RoleManagementControllerStub.class);
	}

	private UsageContext locks() {
		return context(LockManagementControllerStub.class);
	}

	/**
	 * Adds the returned object itself to the server's group list, with IFPU2 responsible and no
	 * backup, so a test can check that very object after tasks ran.
	 */
	private IfpuGroup group(String designator) {
		final IfpuGroup group = new IfpuGroup();
		group.setDesignator(designator);
		group.setResponsibleIfpu("IFPU2");
		server.ifps.ifpuGroups.add(group);
		return group;
	}

	/**
	 * The role data last shown, as "designator:responsible:backup" each.
	 */
	private String roleData() {
		// Each group gives designator, responsible and backup joined by colons, a missing backup
		// printing as null; G1 with IFPU2 and no backup yields G1:IFPU2:null, and the trim drops
		// the last space.
		final StringBuilder text = new StringBuilder();
		for (Object group : (List<?>) recorder.last("displayRoleData")[0]) {
			final IfpuGroup g = (IfpuGroup) group;
			text.append(g.getDesignator()).append(':').append(g.getResponsibleIfpu()).append(':').append(g.getBackupIfpu()).append(' ');
		}
		return text.toString().trim();
	}

	/**
	 * Opens the invalid group G7 for edit, which locks it for the user.
	 */
	private void editGroup() {
		// The non-empty EFPM id and the group key G7 describe the message the task opens; the
		// detail is stored on the server first so the task can find it there.
		final MessageSummary summary = new MessageSummary();
		summary.setEfpmId("E1");
		summary.setGroupKey(new GroupOfMessagesKey());
		summary.getGroupKey().setGroupId("G7");
		final MessageDetail detail = new MessageDetail();
		detail.setMessageSummary(summary);
		server.ifps.storedFpls.add(new FplServerStandIn.StoredFpl(detail));
		run(new GetAndEditInvalidGroupTask(context(FlightPlanEditionControllerStub.class), "editor", summary, false, FPServer.IFPS, false));
	}

	/**
	 * Runs a lock task until it has shown the locks n times, then cancels it; returns the last list shown.
	 */
	private List<?> pollLocks(GetLocksTask task, int n) throws InterruptedException {
		// The task runs on its own thread because it keeps polling; await fails after ten seconds
		// if the count is not reached.
		final Thread thread = new Thread(task);
		thread.start();
		// The count covers every displayLocks call of the test so far, not only those of this
		// task.
		recorder.await("displayLocks", n);
		// Cancelling ends the polling, and the join is bounded at five seconds so a task that
		// ignores the cancel cannot hang the test.
		task.cancel();
		thread.join(5000);
		assertStatus(TaskStatus.CANCELLED, null, task);
		return (List<?>) recorder.last("displayLocks")[0];
	}

	@Test
	void j44_j45_errorCriteriaChangeTheCatalogue() {
		// Error code 7 must already be in the catalogue for the criteria set below to attach to
		// it.
		final ErrorDescription error = new ErrorDescription();
		error.setCode(7);
		server.ifps.errorCatalogue.add(error);
		final ErrorMatch match = new ErrorMatch();
		run(new SetErrorCriteriaTask(errors(), 7, match, new String[] { "ADEP=EBBR" }, FPServer.IFPS));
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Retrieved 1 Result(s)", run(new GetErrorCatalogTask(errors(), FPServer.IFPS)));
		final ErrorDescription shown = (ErrorDescription) ((List<?>) recorder.last("displayRejectionData")[0]).get(0);
		// The match must come back as the same object, while the exemption criteria only need
		// equal contents.
		assertSame(match, shown.getMatch());
		assertArrayEquals(new String[] { "ADEP=EBBR" }, shown.getExemptionCriteria());
		assertEquals(List.of("1 Error(s) Successfully Retrieved."), recorder.messages());
		// Changing the shown array and reading again must still give ADEP=EBBR, so each display
		// gets an array of its own.
		shown.getExemptionCriteria()[0] = "ADEP=LFPG";
		run(new GetErrorCatalogTask(errors(), FPServer.IFPS));
		assertArrayEquals(new String[] { "ADEP=EBBR" }, ((ErrorDescription) ((List<?>) recorder.last("displayRejectionData")[0]).get(0)).getExemptionCriteria());
	}

	@Test
	void j46_j47_globalCriteriaAreReadBack() {
		// With no global criteria set yet, the task shows nothing at all rather than an empty
		// list.
		run(new GetGlobalCriteriaTask(errors(), FPServer.IFPS));
		assertEquals(List.of(), recorder.calls("displayGlobalRejectionsData"));
		final String[] criteria = { "ARCID=TEST*", "ADES=LFPG" };
		run(new SetGlobalCriteriaTask(errors(), criteria, FPServer.IFPS));
		// Changing the caller's array after the set must not reach the server, so the read back
		// still holds ADES=LFPG.
		criteria[1] = "ADES=EGLL";
		run(new GetGlobalCriteriaTask(errors(), FPServer.IFPS));
		// The criteria are displayed as a list, which is why a List is compared with the first
		// argument.
		assertEquals(List.of("ARCID=TEST*", "ADES=LFPG"), recorder.last("displayGlobalRejectionsData")[0]);
	}

	@Test
	void j48_j49_savedMonitoringCatalogueIsRetrieved() {
		final UsageContext monitoring = context(MessageMonitoringControllerStub.class);
		// Saving two matches gives the count 2 in the status and in both messages, the save
		// message coming before the retrieval one.
		final List<MonitoringMatch> matches = List.of(new MonitoringMatch(), new MonitoringMatch());
		run(new SetMessageMonitoringTask(monitoring, matches, FPServer.IFPS));
		assertStatus(TaskStatus.FINISHED_SUCCESS, "Retrieved 2 Result(s)", run(new GetMessageMonitoringTask(monitoring, FPServer.IFPS)));
		assertEquals(matches, recorder.last("displayMonitorMatchCatalogueData")[0]);
		assertEquals(List.of("2 Message(s) successfully saved.", "2 Message(s) successfully retrieved."), recorder.messages());
	}

	@Test
	void j50_j51_j52_j53_rolesChangeWhatTheRoleListShows() {
		// IFPU1 is the server's own unit, the one that takes responsibility or backup in the
		// changes below.
		server.ifps.ifpuName = "IFPU1";
		final IfpuGroup g1 = group("G1");
		group("G2");
		group("G3");
		run(new GetRoleInfoTask(roles(), FPServer.IFPS));
		assertEquals("G1:IFPU2:null G2:IFPU2:null G3:IFPU2:null", roleData());
		((IfpuGroup) ((List<?>) recorder.last("displayRoleData")[0]).get(1)).setResponsibleIfpu("IFPU9");
		// Only G1 is handed over, so only its responsible unit becomes IFPU1.
		run(new ChangeGroupsResponsabilityTask(roles(), FPServer.IFPS, List.of(g1)));
		assertEquals("G1:IFPU1:null G2:IFPU2:null G3:IFPU2:null", roleData());
		run(new ChangeBackupStatusTask(roles(), FPServer.IFPS, g1, true));
		assertEquals("G1:IFPU1:IFPU1 G2:IFPU2:null G3:IFPU2:null", roleData());
		run(new ChangeBackupStatusTask(roles(), FPServer.IFPS, g1, false));
		assertEquals("G1:IFPU1:null G2:IFPU2:null G3:IFPU2:null", roleData());
		// Grabbing takes every group, so G2 and G3 follow G1 to IFPU1.
		run(new GrabGroupsResponsabilityTask(roles(), FPServer.IFPS));
		assertEquals("G1:IFPU1:null G2:IFPU1:null G3:IFPU1:null", roleData());
		// Each of the four changing tasks asks two questions, all answered OK by default: 4 × 2 =
		// 8.
		assertEquals(8, recorder.prompts().size());
	}

	@Test
	void roleChangesAnsweredNoAreCancelled() {
		final IfpuGroup g1 = group("G1");
		final List<AbstractTask<?>> tasks = List.of(new ChangeGroupsResponsabilityTask(roles(), FPServer.IFPS, List.of(g1)),
				new GrabGroupsResponsabilityTask(roles(), FPServer.IFPS), new ChangeBackupStatusTask(roles(), FPServer.IFPS, g1, true));
		for (AbstractTask<?> task : tasks) {
			// A first NO cancels after one prompt; OK then NO cancels after the second, so each
			// task costs three prompts and the three tasks nine.
			recorder.answer(PromptChoices.NO);
			// The same task object is run twice, once for each answer sequence.
			assertStatus(TaskStatus.CANCELLED, null, run(task));
			recorder.answer(PromptChoices.OK, PromptChoices.NO);
			assertStatus(TaskStatus.CANCELLED, null, run(task));
		}
		assertEquals(9, recorder.prompts().size());
		// Cancelled tasks show no role data and leave G1 with IFPU2 and no backup.
		assertEquals(List.of(), recorder.calls("displayRoleData"));
		assertEquals("IFPU2", g1.getResponsibleIfpu());
		assertNull(g1.getBackupIfpu());
	}

	@Test
	void j54_j55_editedGroupIsListedAsLockedUntilRemoved() throws Exception {
		editGroup();
		// The first list shown after the edit holds the lock on G7 that editGroup took.
		final List<?> shown = pollLocks(new GetLocksTask(locks(), FPServer.IFPS, 60000), 1);
		assertEquals("G7", ((EfpmGroupInfo) shown.get(0)).getGroupId());
		assertEquals("Polling for Locks in Progress...", recorder.messages().get(0));
		// Waiting for two displays means one after the first task's; the list shown by the removal
		// task must be empty.
		assertEquals(List.of(), pollLocks(new RemoveLocksTask(locks(), FPServer.IFPS, (EfpmGroupInfo) shown.get(0)), 2));
	}

	@Test
	void j56_inactiveUsersLocksAreRemoved() throws Exception {
		editGroup();
		// Marking the test user inactive makes the lock taken by editGroup one of an inactive
		// user, so the first list shown is already empty.
		server.ifps.inactiveUsers.add(USER);
		assertEquals(List.of(), pollLocks(new RemoveInactiveLocksTask(locks(), FPServer.IFPS), 1));
	}
}
