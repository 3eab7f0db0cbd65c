/* Stand-in for the flight-plan server's client library: a value the tasks only pass on. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * One manual treatment reason given when a message is rejected.
 */
public class RejectManualTreatmentType {
}
