/*
 * Supplies a MessageFormat pattern string for a given locale; it is Serializable like
 * MessageBuilder, which stores these patterns.
 */
package app.message;

import java.io.Serializable;
import java.util.Locale;

public interface MessagePattern extends Serializable {
	String getPattern(Locale locale);
}
