package selveria.cfmu.chmi.model;

/**
 * The level of a message shown to the user.
 */
public enum MessageLevel {
	QUESTION, INFO, WARNING, ERROR
}
