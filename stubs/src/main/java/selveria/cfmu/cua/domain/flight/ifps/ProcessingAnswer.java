/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The user's answer to a check question, sent back with the next check.
 */
public abstract class ProcessingAnswer {
}
