package selveria.cfmu.chmi.domain.flight.shared;

/**
 * The format a message is retrieved in.
 */
public enum MessageFormat {
	FPL, APL, OUTPUT_MESSAGE
}
