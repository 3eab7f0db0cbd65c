/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * One manual treatment the user chose to ignore, sent as a check answer.
 */
public class IgnoreManualTreatmentType {
}
