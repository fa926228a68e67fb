/*
 * Declares only the _all id, 0; no other binding id is listed.
 */
package solutions.dynamox.predict;

/** Binding ids as the data-binding compiler writes them; the bindings name the others by number. */
public class BR {
    public static final int _all = 0;
}
