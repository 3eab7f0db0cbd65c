/*
 * Sends one edited message to its validated addresses through the flight plan service, using a
 * call that depends on the message type. The constructor keeps the result of message.copy() rather
 * than the caller's instance, and doExecute builds both address forms, transmits, then tells the
 * controller the transmission completed.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.MessageSenderControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.MessageFormat;
import selveria.cfmu.chmi.domain.flight.shared.MessageModel;
import selveria.cfmu.chmi.domain.flight.shared.ValidatedAddress;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.FpdMessageOriginator;
import selveria.cfmu.cua.domain.flight.ifps.MessageOriginator;

import java.util.ArrayList;
import java.util.List;

public class TransmitMessageTask extends AbstractTask<MessageSenderControllerStub> {

	private final FPServer server;
	private final MessageModel message;

	// ---------------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------------

	public TransmitMessageTask(final UsageContext context, final FPServer server, final MessageModel message) {
		super(context, "Transmit");

		this.server = server;
		this.message = message.copy();
	}

	// ---------------------------------------------------------------------------------
	// Partial implementation
	// ---------------------------------------------------------------------------------

	@Override
	public boolean canBeForgotten() {
		// The task reports that it may be forgotten.
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {

		// -- sanitize msg: fpl content can contain '‘' char instead of "'" char
		final String msg = message.getMessage().replaceAll(Character.toString('\u2018'), "'");

		// The two lists are filled in the same order from the same addresses: the formatted form
		// is used only for FPD messages, the originator form for free text, FPL text and EFPM.
		final List<FpdMessageOriginator> formattedAddresses = new ArrayList<>();
		final List<MessageOriginator> unformattedAddresses = new ArrayList<>();

		for (ValidatedAddress address : message.getAddresses()) {
			formattedAddresses.add(address.getAddress());
			unformattedAddresses.add(address.getAddress().getMessageOriginator());
		}

		switch (message.getType()) {
		case FREE_TEXT_TYPE:
		case FPL_TEXT_TYPE: {

			FplCuaServiceProvider.transmitText(getContextualString(), server, msg,
					unformattedAddresses.toArray(new MessageOriginator[unformattedAddresses.size()]));
		}
			break;
		case EFPM_TYPE: {

			// The EFPM is logged only when the message has an id with at least one character; a
			// null or empty id sends it without logging.
			boolean toBeLogged = message.getId() != null && message.getId().length() != 0;
			FplCuaServiceProvider.transmitEfpm(getContextualString(), server, message.getId(), msg,
					unformattedAddresses.toArray(new MessageOriginator[unformattedAddresses.size()]), toBeLogged);

		}
			break;
		case FPD_TYPE: {

			// Only the FPL format sets this flag; any other FPD format passes false.
			boolean isFpl = message.getFormat() == MessageFormat.FPL;
			FplCuaServiceProvider.transmitFpd(getContextualString(), server, message.getId(), msg,
					formattedAddresses.toArray(new FpdMessageOriginator[formattedAddresses.size()]), isFpl, true);
		}
			break;

		default:
			// An unsupported type throws before the controller is told, so transmissionCompleted
			// is reached only after one of the transmit calls returns normally.
			throw new IllegalArgumentException("Wrong type: " + message.getType().name());
		}

		// signal to controller
		getResponsibleController().transmissionCompleted();
	}

}
