package selveria.cfmu.chmi.model;

/**
 * The user's answer to a prompt; a yes is answered as OK.
 */
public enum PromptChoices {
	OK, NO, CANCEL
}
