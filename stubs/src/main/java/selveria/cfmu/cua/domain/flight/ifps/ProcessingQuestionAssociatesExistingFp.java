/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Asks whether to go on although the flight plan associates with an existing one.
 */
public class ProcessingQuestionAssociatesExistingFp extends ProcessingQuestion {
}
