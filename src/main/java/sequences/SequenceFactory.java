/*
 * Wraps an Iterator in a Kotlin Sequence for Java code. The sequence draws from that same
 * iterator, so it can be iterated only once.
 */
package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Builds sequences (the stdlib's kotlin.sequences.SequencesKt).
 */
final class SequenceFactory {

    private SequenceFactory() {
    }

    static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        return kotlin.sequences.SequencesKt.asSequence(iterator);
    }
}
