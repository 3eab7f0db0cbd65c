/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Asks which manual treatments to ignore.
 */
public class ProcessingQuestionTreatmentIgnore extends ProcessingQuestion {
}
