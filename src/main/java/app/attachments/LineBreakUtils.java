/*
 * Inserts a newline before the first occurrence of needle when the caller's needlePos exceeds the
 * limit, and otherwise returns text unchanged.
 */
package app.attachments;

public class LineBreakUtils {
    public static String breakBeforeChar(String text, char needle, int needlePos, int breakIfPosExceeds) {
        if (needlePos <= breakIfPosExceeds) {
            return text;
        }
        return text.substring(0, text.indexOf(needle)) + "\n" + text.substring(text.indexOf(needle));
    }
}
