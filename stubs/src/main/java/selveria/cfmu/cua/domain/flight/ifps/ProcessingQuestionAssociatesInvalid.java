/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Asks whether to edit again or associate with the invalid flight plans it matches.
 */
public class ProcessingQuestionAssociatesInvalid extends ProcessingQuestion {
}
