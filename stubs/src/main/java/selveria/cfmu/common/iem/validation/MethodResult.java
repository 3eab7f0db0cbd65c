/* Stand-in for the flight-plan server's client library: the result wrapper of a manager call. */
package selveria.cfmu.common.iem.validation;

/**
 * The value a manager call returns, or the reason it failed on the server.
 */
public class MethodResult<T> {

	private final T value;
	private final String errorMessage;

	private MethodResult(T value, String errorMessage) {
		this.value = value;
		this.errorMessage = errorMessage;
	}

	public static <T> MethodResult<T> success(T value) {
		return new MethodResult<T>(value, null);
	}

	public static <T> MethodResult<T> failure(String errorMessage) {
		return new MethodResult<T>(null, errorMessage);
	}

	public boolean isSuccess() {
		return errorMessage == null;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public T getValue() {
		return value;
	}
}
