/*
 * Static entry points for Kotlin Sequence helpers. Each forwards its arguments unchanged to
 * SequenceFactory or SequenceOps and returns that result, adding no logic of its own.
 */
package sequences;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SequencesKt extends SequenceOps {

    public static <T> Sequence<T> asSequence(Iterator<? extends T> $this$asSequence) {
        // This is the only helper that delegates to SequenceFactory; the rest go to SequenceOps.
        return SequenceFactory.asSequence($this$asSequence);
    }

    public static <T> Iterable<T> asIterable(Sequence<? extends T> $this$asIterable) {
        return SequenceOps.asIterable($this$asIterable);
    }

    public static <T> Sequence<T> drop(Sequence<? extends T> $this$drop, int n) {
        return SequenceOps.drop($this$drop, n);
    }

    /**
     * All nine arguments pass through untouched, and any IOException from SequenceOps reaches the
     * caller.
     */
    public static String joinToString(Sequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int $i, Object o) throws IOException {
        return SequenceOps.joinToString($this$joinToString, separator, prefix, postfix, limit, truncated, transform, $i, o);
    }

    public static <T, R> Sequence<R> map(Sequence<? extends T> $this$map, Function1<? super T,? extends R> transform) {
        return SequenceOps.map($this$map, transform);
    }

    public static <T> List<T> toList(Sequence<? extends T> $this$toList) {
        return SequenceOps.toList($this$toList);
    }
}
