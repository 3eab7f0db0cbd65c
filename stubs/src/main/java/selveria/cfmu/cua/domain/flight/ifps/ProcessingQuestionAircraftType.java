/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * Asks for a default aircraft type, the type being unknown (ZZZZ).
 */
public class ProcessingQuestionAircraftType extends ProcessingQuestion {
}
