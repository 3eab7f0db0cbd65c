/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.ifps;

/**
 * A question a check reply asks the user; each kind is a subclass, told apart by discriminator(..).
 */
public class ProcessingQuestion {

	/**
	 * The kind of the question, from its class; none for a question of no known kind.
	 */
	public static ProcessingQuestionDiscriminator discriminator(ProcessingQuestion question) {
		for (ProcessingQuestionDiscriminator kind : ProcessingQuestionDiscriminator.values()) {
			if (kind.questionClass != null && kind.questionClass.isInstance(question)) {
				return kind;
			}
		}
		return ProcessingQuestionDiscriminator.none;
	}
}
