/*
 * Hands out the one Logger instance that is shared by the whole application.
 */
package selveria.cfmu.chmi.log;

/**
 * Gives the application's logger.
 */
public class LoggerAccess {

	private static final Logger LOGGER = new Logger();

	private LoggerAccess() {}

	public static Logger getLogger() {
		return LOGGER;
	}
}
