package selveria.cfmu.chmi.model;

/**
 * The answers a prompt offers.
 */
public enum PromptOptions {
	OK, OK_CANCEL, YES_NO, YES_NO_CANCEL
}
