/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * How bulk output is generated: into a named file, or under a sequence number that may be unset.
 */
public class BulkGenerationParameters {
	private String outputFileName;
	private Integer sequenceNumber;

	public String getOutputFileName() {
		return outputFileName;
	}

	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	/**
	 * The sequence number, or 0 while it is unset.
	 */
	public int getSequenceNumber() {
		return sequenceNumber == null ? 0 : sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public boolean isSequenceNumberNull() {
		return sequenceNumber == null;
	}

	public BulkGenerationParameters copy() {
		final BulkGenerationParameters copy = new BulkGenerationParameters();
		copy.outputFileName = outputFileName;
		copy.sequenceNumber = sequenceNumber;
		return copy;
	}
}
