package selveria.cfmu.chmi.task;

import org.apache.commons.lang.mutable.MutableBoolean;
import selveria.cfmu.chmi.ChmiAccess;
import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.model.ChmiDataRelease;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.ProcedureStatus;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.util.UserDataReleaseSupplier;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageError;

/**
 * Chooses the data release a flight is shown in, against the application's current one.
 */
public class DataReleaseTaskHelper {

	/**
	 * The text by which the server marks an error raised because a flight falls in the next AIRAC.
	 */
	private static final String NEXT_AIRAC = "NEXT AIRAC";

	private DataReleaseTaskHelper() {}

	/**
	 * SUCCESS when the application's current release is the given one. With no release given or
	 * no current release the selection fails; another release than the current one is invalid.
	 */
	public static ProcedureStatus selectRightDataRelease(String dataReleaseId) throws InvalidDataReleaseException {
		final ChmiDataRelease current = ChmiAccess.getChmiControllerInstance().getCurrentDataRelease();
		if (dataReleaseId == null || current == null) {
			return ProcedureStatus.FAILURE;
		}
		if (!dataReleaseId.equals(current.extractNonTemporalId())) {
			throw new InvalidDataReleaseException("Data Release " + dataReleaseId + " Is Not The Current Data Release "
					+ current.extractNonTemporalId() + ".");
		}
		return ProcedureStatus.SUCCESS;
	}

	/**
	 * Whether one of the message's errors says the flight falls in the next AIRAC.
	 */
	public static boolean containsNextAiracError(MessageDetail msg) {
		if (msg.getErrors() != null) {
			for (MessageError error : msg.getErrors()) {
				final String text = error.getError().getSemantic().getText();
				if (text != null && text.toUpperCase().contains(NEXT_AIRAC)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Asks the user whether to show the message in the user's own data release. YES gives that
	 * release, NO gives none and CANCEL sets the cancel flag.
	 */
	public static ChmiDataRelease getUserDataReleaseSelection(ControllerStub controller, UserDataReleaseSupplier supplier,
			MessageDetail msg, MutableBoolean cancel) {
		final ChmiDataRelease userRelease = supplier.getUserDataRelease();
		final PromptChoices choice = controller.notifyMessage(MessageLevel.QUESTION, "Data Release",
				"The Flight Falls In The Next AIRAC.\nUse Data Release " + (userRelease == null ? null : userRelease.extractNonTemporalId()) + "?",
				"", PromptOptions.YES_NO_CANCEL);
		if (choice == PromptChoices.CANCEL) {
			cancel.setValue(true);
			return null;
		}
		return choice == PromptChoices.OK ? userRelease : null;
	}

	/**
	 * The release a message is shown in: the application's current one.
	 */
	public static String getRightDataReleaseForMessage(String context, FPServer server, MessageDetail msg) {
		final ChmiDataRelease current = ChmiAccess.getChmiControllerInstance().getCurrentDataRelease();
		return current == null ? null : current.extractNonTemporalId();
	}
}
