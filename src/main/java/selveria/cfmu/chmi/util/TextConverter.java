package selveria.cfmu.chmi.util;

/**
 * Normalises a text read from a file before it is submitted.
 */
public class TextConverter {

	private TextConverter() {}

	/**
	 * Turns every line end (CR LF, CR or LF) into the given character and drops the other control
	 * characters except tabs. A text left with nothing but white space converts to "".
	 */
	public static String convert(String text, int lineEnd) {
		final String lines = text.replace("\r\n", "\n").replace('\r', '\n');
		final StringBuilder converted = new StringBuilder(lines.length());
		for (char c : lines.toCharArray()) {
			if (c == '\n') {
				converted.append((char) lineEnd);
			} else if (c == '\t' || !Character.isISOControl(c)) {
				converted.append(c);
			}
		}
		return converted.toString().trim().length() == 0 ? "" : converted.toString();
	}
}
