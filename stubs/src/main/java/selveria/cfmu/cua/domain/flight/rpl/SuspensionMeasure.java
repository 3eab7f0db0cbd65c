/* Stand-in for the flight-plan server's client library: a plain data object as the tasks use it. */
package selveria.cfmu.cua.domain.flight.rpl;

/**
 * A suspension of the RPLs matched by a key; the id tells stored measures apart.
 */
public class SuspensionMeasure {
	private String id;
	private RfpdKey key;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public RfpdKey getKey() {
		return key;
	}

	public void setKey(RfpdKey key) {
		this.key = key;
	}

	/**
	 * A copy with its own key.
	 */
	public SuspensionMeasure copy() {
		final SuspensionMeasure copy = new SuspensionMeasure();
		copy.id = id;
		copy.key = key == null ? null : key.copy();
		return copy;
	}
}
