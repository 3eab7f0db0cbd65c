package selveria.cfmu.chmi.preference;

/**
 * A user preference whose value is of type T, with the value it has.
 */
public class PreferenceKey<T> {

	private final T value;

	public PreferenceKey(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}
}
