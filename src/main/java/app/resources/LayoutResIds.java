/*
 * Holds four int constants, each inlined as a compile-time value into any class that reads it.
 */
package app.resources;

public final class LayoutResIds {

    public static final int firstId = 2131558487;

    public static final int secondId = 2131558608;

    public static final int thirdId = 2131558616;

    public static final int fourthId = 2131558618;
}
