/*
 * Holds one int constant, which Java inlines into any class that reads it.
 */
package app.resources;

public final class StyleResIds {

    public static final int resId = 2131951922;
}
