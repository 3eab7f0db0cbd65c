package selveria.cfmu.chmi.preference;

/**
 * Names a user preference whose value is of type T, with the value it has.
 */
public class PreferenceKey<T> {

	private final String name;
	private final T value;

	public PreferenceKey(String name, T value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public T getValue() {
		return value;
	}
}
