/*
 * Writes to the java.util.logging logger named selveria.cfmu.chmi: plain messages at INFO, and
 * throwables at WARNING with their stack trace.
 */
package selveria.cfmu.chmi.log;

import java.util.logging.Level;

/**
 * The application's log, written through java.util.logging.
 */
public class Logger {

	private final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("selveria.cfmu.chmi");

	public void log(String message) {
		logger.info(message);
	}

	public void log(Throwable t) {
		logger.log(Level.WARNING, t.getMessage(), t);
	}

	public void log(String message, Throwable t) {
		logger.log(Level.WARNING, message, t);
	}
}
