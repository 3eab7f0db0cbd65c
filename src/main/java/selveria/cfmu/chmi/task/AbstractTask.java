package selveria.cfmu.chmi.task;

import selveria.cfmu.chmi.controller.ControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;

/**
 * Base of every background task. A caller creates the task with the usage context it belongs to
 * and runs it; the task works in doExecute and reports to the responsible controller of that
 * context.
 * <p/>
 * run() sets the status to RUNNING and calls doExecute while holding the task's own monitor. A
 * status the task set itself stays. A task still RUNNING when doExecute returns ends CANCELLED if a
 * cancel was accepted, FINISHED_SUCCESS otherwise. A throwable ends it FINISHED_ERROR with the
 * throwable's message, which the controller is shown.
 *
 * @param <S> the type of the responsible controller
 */
public abstract class AbstractTask<S extends ControllerStub> implements Runnable {

	private final UsageContext context;
	private final String name;
	private volatile TaskStatus status = TaskStatus.PENDING;
	private volatile String statusMessage;
	private volatile boolean cancelAccepted;
	/**
	 * Makes accepting a cancel and ending a task that is still RUNNING exclusive, so that a cancel
	 * that wakes the task is counted before the task's final status is chosen.
	 */
	private final Object cancelLock = new Object();

	protected AbstractTask(UsageContext context, String name) {
		this.context = context;
		this.name = name;
	}

	protected abstract void doExecute() throws Throwable;

	@Override
	public void run() {
		setStatus(TaskStatus.RUNNING, null);
		try {
			synchronized (this) {
				doExecute();
			}
			synchronized (cancelLock) {
				if (status == TaskStatus.RUNNING) {
					setStatus(isCancelled() ? TaskStatus.CANCELLED : TaskStatus.FINISHED_SUCCESS, null);
				}
			}
		} catch (Throwable t) {
			setStatusFinishedError(t.getMessage());
			if (t.getMessage() != null) {
				displayMessage(t.getMessage());
			}
		}
	}

	/**
	 * Asks the task to stop. Only a task whose attemptCancel accepts the request is affected.
	 */
	public void cancel() {
		synchronized (cancelLock) {
			if (attemptCancel()) {
				cancelAccepted = true;
			}
		}
	}

	/**
	 * Returns whether the task accepts to be cancelled; by default it does not.
	 */
	protected boolean attemptCancel() {
		return false;
	}

	protected boolean isCancelled() {
		return cancelAccepted;
	}

	/**
	 * Whether the task may be dropped without being waited for or offered for cancellation.
	 */
	public boolean canBeForgotten() {
		return false;
	}

	public String getName() {
		return name;
	}

	public UsageContext getContext() {
		return context;
	}

	@SuppressWarnings("unchecked")
	public S getResponsibleController() {
		return (S) context.getResponsibleController();
	}

	/**
	 * The sender text of every server call: the usage context's name and the task's name.
	 */
	public String getContextualString() {
		return context.getName() + ": " + name;
	}

	public TaskStatus getStatus() {
		return status;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	protected void setStatusCancelled(String message) {
		setStatus(TaskStatus.CANCELLED, message);
	}

	protected void setStatusFinishedSuccess(String message) {
		setStatus(TaskStatus.FINISHED_SUCCESS, message);
	}

	protected void setStatusFinishedError(String message) {
		setStatus(TaskStatus.FINISHED_ERROR, message);
	}

	private void setStatus(TaskStatus status, String message) {
		this.status = status;
		this.statusMessage = message;
	}

	protected void displayMessage(String message) {
		getResponsibleController().showMessage(message);
	}

	protected PromptChoices displayError(String title, String header, String detail) {
		return getResponsibleController().notifyMessage(MessageLevel.ERROR, title, header, detail, PromptOptions.OK);
	}

	protected PromptChoices displayWarning(String title, String header, String detail, PromptOptions options) {
		return getResponsibleController().notifyMessage(MessageLevel.WARNING, title, header, detail, options);
	}

	protected PromptChoices displayInfo(String title, String header, String detail, PromptOptions options) {
		return getResponsibleController().notifyMessage(MessageLevel.INFO, title, header, detail, options);
	}
}
