/*
 * Holds one message being prepared for sending, together with the state gathered while it is
 * checked: the server's answers, the autocorrected text, the message detail and the addresses with
 * their validation replies. The type, format and id are fixed at construction. The other fields
 * change through setters or through the live lists that the getters return. copy() gives a
 * separate working version: the detail and the addresses are copied deeply, but the answers are
 * copied only shallowly.
 */
package selveria.cfmu.chmi.domain.flight.shared;

import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.ProcessingAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * A message being prepared for sending: its text, type, format, addresses and the flight-plan
 * message it comes from.
 */
public class MessageModel {

	/**
	 * What is sent: free text, an FPL text, an EFPM or an FPD.
	 */
	public enum MessageType {
		FREE_TEXT_TYPE, FPL_TEXT_TYPE, EFPM_TYPE, FPD_TYPE
	}

	private final MessageType type;
	private final MessageFormat format;
	private final String id;
	private String message;
	private boolean protectedMessage;
	private String autocorrectedText;
	private MessageDetail messageDetail;
	private final List<ProcessingAnswer> answers = new ArrayList<>();
	private final List<ValidatedAddress> addresses = new ArrayList<>();

	public MessageModel(MessageType type, MessageFormat format, String id, String message) {
		this.type = type;
		this.format = format;
		this.id = id;
		this.message = message;
	}

	/**
	 * A copy whose detail and lists can be changed without touching this model.
	 */
	public MessageModel copy() {
		final MessageModel copy = new MessageModel(type, format, id, message);
		copy.protectedMessage = protectedMessage;
		copy.autocorrectedText = autocorrectedText;
		// The detail is duplicated with its own copy(), so edits to the copy's detail leave this
		// model alone; a null detail stays null.
		copy.messageDetail = messageDetail != null ? messageDetail.copy() : null;
		// The list is new but the ProcessingAnswer objects in it are shared by reference with this
		// model.
		copy.answers.addAll(answers);
		for (ValidatedAddress address : addresses) {
			// Each address is copied, so setting a validation reply on the copy's address does not
			// change this model's address.
			copy.addresses.add(address.copy());
		}
		return copy;
	}

	public MessageType getType() {
		return type;
	}

	public MessageFormat getFormat() {
		return format;
	}

	public String getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isProtectedMessage() {
		return protectedMessage;
	}

	public void setProtectedMessage(boolean protectedMessage) {
		this.protectedMessage = protectedMessage;
	}

	public String getAutocorrectedText() {
		return autocorrectedText;
	}

	public void setAutocorrectedText(String autocorrectedText) {
		this.autocorrectedText = autocorrectedText;
	}

	public MessageDetail getMessageDetail() {
		return messageDetail;
	}

	public void setMessageDetail(MessageDetail messageDetail) {
		this.messageDetail = messageDetail;
	}

	/**
	 * This is the live list, and callers add or remove answers in place.
	 */
	public List<ProcessingAnswer> getAnswers() {
		return answers;
	}

	public List<ValidatedAddress> getAddresses() {
		return addresses;
	}
}
