/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The server's reply to one check of a message: the checked text, its errors,
 * whether processing finished, and otherwise the question the user must answer.
 */
public class CheckReply {
	private MessageError[] errors;
	private String msgText;
	private boolean finished;
	private ProcessingQuestion question;

	public MessageError[] getErrors() {
		return errors;
	}

	public void setErrors(MessageError[] errors) {
		this.errors = errors;
	}

	public String getMsgText() {
		return msgText;
	}

	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}

	public boolean getFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public ProcessingQuestion getQuestion() {
		return question;
	}

	public void setQuestion(ProcessingQuestion question) {
		this.question = question;
	}
}
