package selveria.cfmu.chmi.domain.flight.shared;

/**
 * The kind of text shown in a simple message window.
 */
public enum SimpleMessageTypeEnum {
	COMPLETE_FPL, TEXT, IGNORED_ERRORS, MESSAGE_TEXT, BULK_HISTORY
}
