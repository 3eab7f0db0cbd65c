/*
 * Fetches a message's text in the format the message declares and hands the result to the sender
 * controller. The task works on the object returned by message.copy(). FPL and APL request the
 * flight plan data in ICAO or APL form and store its text and protection flag. OUTPUT_MESSAGE runs
 * a check and stores the errors and checked text. Any other format throws IllegalArgumentException
 * carrying the format name.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.MessageSenderControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.MessageModel;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.CheckReply;
import selveria.cfmu.cua.domain.flight.ifps.FpdFormatReply;
import selveria.cfmu.cua.domain.flight.ifps.OperatingMode;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswer;

public class RetrieveMessageTask extends AbstractTask<MessageSenderControllerStub>
{

	private final FPServer server;
	private final MessageModel message;

	public RetrieveMessageTask(UsageContext context, FPServer server, MessageModel message)
	{
		super(context, "Retrieve message");
		this.server = server;
		this.message = message.copy();
	}

	@Override
	protected void doExecute() throws Throwable
	{
		switch (message.getFormat())
		{
			case FPL:
			{
				final FpdFormatReply reply =
						FplCuaServiceProvider.fpdinIcaoFormat(getContextualString(), server, message.getId());
				message.setMessage(reply.getPd());
				message.setProtectedMessage(reply.getIsProtected());
				break;
			}
			case APL:
			{
				final FpdFormatReply reply =
						FplCuaServiceProvider.fpdinAplFormat(getContextualString(), server, message.getId());
				message.setMessage(reply.getPd());
				message.setProtectedMessage(reply.getIsProtected());
				break;
			}
			case OUTPUT_MESSAGE:
			{
				// The answers list becomes an array sized to the list, so an empty list gives an
				// empty array.
				final CheckReply checkReply = FplCuaServiceProvider.check(getContextualString(),
					server,
					false,
					true,
					false,
					OperatingMode.MANUALEDITING,
					message.getMessageDetail(),
					message.getAnswers().toArray(new ProcessingAnswer[message.getAnswers().size()]));
				message.getMessageDetail().setErrors(checkReply.getErrors());
				message.setMessage(checkReply.getMsgText());
				// The checked text is stored both as the message and as its autocorrected text.
				message.setAutocorrectedText(checkReply.getMsgText());
				break;
			}
			default:
			{
				throw new IllegalArgumentException(message.getFormat().name());
			}
		}
		// Reached only after one of the three handled formats has filled the object.
		getResponsibleController().updateMessage(message);
	}

}
