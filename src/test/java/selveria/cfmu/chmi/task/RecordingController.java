package selveria.cfmu.chmi.task;

import selveria.cfmu.chmi.model.PromptChoices;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records every call made on a controller, answers prompts as told (OK unless told otherwise) and
 * returns the values set per method name. One recorder can stand behind any controller interface.
 */
public class RecordingController implements InvocationHandler {

	private final List<String> names = new ArrayList<>();
	private final List<Object[]> arguments = new ArrayList<>();
	private final Deque<PromptChoices> answers = new ArrayDeque<>();
	private final Map<String, Object> returns = new HashMap<>();

	public <T> T as(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this));
	}

	/**
	 * The answers of the next prompts, in order.
	 */
	public RecordingController answer(PromptChoices... choices) {
		answers.addAll(List.of(choices));
		return this;
	}

	public RecordingController returns(String method, Object value) {
		returns.put(method, value);
		return this;
	}

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			case "toString":
				return "RecordingController";
			default:
				break;
		}
		names.add(method.getName());
		arguments.add(args == null ? new Object[0] : args);
		notifyAll();
		if (method.getName().equals("notifyMessage")) {
			return answers.isEmpty() ? PromptChoices.OK : answers.poll();
		}
		if (returns.containsKey(method.getName())) {
			return returns.get(method.getName());
		}
		if (method.getReturnType() == boolean.class) {
			return false;
		}
		return method.getReturnType().isPrimitive() && method.getReturnType() != void.class ? 0 : null;
	}

	/**
	 * The arguments of every call of the method, in order.
	 */
	public synchronized List<Object[]> calls(String method) {
		final List<Object[]> found = new ArrayList<>();
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equals(method)) {
				found.add(arguments.get(i));
			}
		}
		return found;
	}

	/**
	 * The arguments of the last call of the method; fails when there was none.
	 */
	public Object[] last(String method) {
		final List<Object[]> found = calls(method);
		if (found.isEmpty()) {
			throw new AssertionError("No call of " + method + " among " + names);
		}
		return found.get(found.size() - 1);
	}

	/**
	 * The header (third argument) of every prompt, in order.
	 */
	public List<String> prompts() {
		final List<String> headers = new ArrayList<>();
		for (Object[] args : calls("notifyMessage")) {
			headers.add((String) args[2]);
		}
		return headers;
	}

	/**
	 * The text of every plain message, in order.
	 */
	public List<String> messages() {
		final List<String> texts = new ArrayList<>();
		for (Object[] args : calls("showMessage")) {
			texts.add((String) args[0]);
		}
		return texts;
	}

	/**
	 * Waits until the method has been called the given number of times.
	 */
	public synchronized void await(String method, int count) throws InterruptedException {
		final long end = System.currentTimeMillis() + 10000;
		while (calls(method).size() < count) {
			final long left = end - System.currentTimeMillis();
			if (left <= 0) {
				throw new AssertionError("Waited in vain for " + method + " among " + names);
			}
			wait(left);
		}
	}
}
