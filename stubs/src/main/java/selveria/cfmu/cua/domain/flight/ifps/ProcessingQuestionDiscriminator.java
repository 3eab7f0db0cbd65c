/* Stand-in for the flight-plan server's client library: constants as the tasks use them. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * The kinds of processing question, one per ProcessingQuestion subclass.
 */
public enum ProcessingQuestionDiscriminator {
	_flight_ifps_ProcessingQuestionAircraftType(ProcessingQuestionAircraftType.class),
	_flight_ifps_ProcessingQuestionAssociatesExistingFp(ProcessingQuestionAssociatesExistingFp.class),
	_flight_ifps_ProcessingQuestionAssociatesInvalid(ProcessingQuestionAssociatesInvalid.class),
	_flight_ifps_ProcessingQuestionAssociatesMultipleFp(ProcessingQuestionAssociatesMultipleFp.class),
	_flight_ifps_ProcessingQuestionFpmStatus(ProcessingQuestionFpmStatus.class),
	_flight_ifps_ProcessingQuestionIfpuRole(ProcessingQuestionIfpuRole.class),
	_flight_ifps_ProcessingQuestionManualAddressing(ProcessingQuestionManualAddressing.class),
	_flight_ifps_ProcessingQuestionMultipleMessages(ProcessingQuestionMultipleMessages.class),
	_flight_ifps_ProcessingQuestionTreatmentIgnore(ProcessingQuestionTreatmentIgnore.class),
	/**
	 * A plain ProcessingQuestion of none of the kinds above.
	 */
	none(null);

	final Class<? extends ProcessingQuestion> questionClass;

	ProcessingQuestionDiscriminator(Class<? extends ProcessingQuestion> questionClass) {
		this.questionClass = questionClass;
	}
}
