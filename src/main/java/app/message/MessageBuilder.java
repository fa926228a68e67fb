/*
 * Collects pattern and argument pairs and renders them as one string joined by ": ". add keeps the
 * patterns and argument lists index-aligned, flattening each argument array through
 * ArrayFlattener. Formatting renders each pattern with MessageFormat for the requested locale, in
 * insertion order.
 */
package app.message;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MessageBuilder implements Serializable {

    private List<MessagePattern> patterns;
    private List<Object[]> arguments;

    public MessageBuilder(Throwable throwable) {
        this.patterns = new ArrayList<MessagePattern>();
        this.arguments = new ArrayList<Object[]>();

        new HashMap<Object, Object>();
    }

    /**
     * Example: patterns "File {0}" and "size {0}" with arguments {"a"} and {3} give "File a: size
     * 3". The separator goes only between entries, and no entries give an empty string.
     */
    private String formatAll(Locale locale, String separator) {
        StringBuilder sb = new StringBuilder();
        int length = patterns.size();
        int processed = 0;
        for (int i = 0; i < length; i++) {
            MessagePattern p = patterns.get(i);
            Object[] msgArgs = arguments.get(i);
            // A new MessageFormat is built for each entry, so a malformed pattern throws
            // IllegalArgumentException only when the message is rendered.
            sb.append(new MessageFormat(p.getPattern(locale), locale).format(msgArgs));
            processed++;
            if (processed < length) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * Flattening lets a nested array fill several placeholders: add(p, "x", new Object[]{"y",
     * "z"}) binds {0}=x, {1}=y and {2}=z.
     */
    public void add(MessagePattern messagePattern, Object... arg) {
        patterns.add(messagePattern);
        arguments.add(ArrayFlattener.flatten(arg));
    }

    public String getDefaultMessage() {
        return getMessage(Locale.getDefault());
    }

    public String getUsMessage() {
        return getMessage(Locale.US);
    }

    public String getMessage(Locale locale) {
        return formatAll(locale, ": ");
    }
}
