/*
 * Gathers static forwards to SequencesKt so that Java subclasses reach sequence operations by
 * short names. drop and map are lazy and return new sequences. toList and joinToString walk the
 * whole sequence, and asIterable lets a for-each loop walk it.
 */
package sequences;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The stdlib's sequence operations (kotlin.sequences.SequencesKt), as the base of the facade.
 */
abstract class SequenceOps {

    static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.asIterable(sequence);
    }

    /**
     * n must not be negative; Kotlin's drop throws IllegalArgumentException for a negative n.
     */
    static <T> Sequence<T> drop(Sequence<? extends T> sequence, int n) {
        return kotlin.sequences.SequencesKt.drop(sequence, n);
    }

    /** The trailing mask and marker of the defaults form are not needed: every argument is given. */
    static String joinToString(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws java.io.IOException {
        // A negative limit means no limit; otherwise, after limit elements, truncated replaces the
        // rest.
        return kotlin.sequences.SequencesKt.joinToString(sequence, separator, prefix, postfix, limit, truncated, transform);
    }

    static <T, R> Sequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return kotlin.sequences.SequencesKt.map(sequence, transform);
    }

    static <T> List<T> toList(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.toList(sequence);
    }
}
