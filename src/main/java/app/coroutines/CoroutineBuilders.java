/*
 * Gives Java code static entry points to the kotlinx.coroutines builders: launch and withContext
 * pass their arguments on unchanged, and launch$default fills in omitted arguments before passing
 * them on.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Static entry points that forward to the library's BuildersKt.
 */
public final class CoroutineBuilders {
    public static Job launch(
            CoroutineScope scope,
            CoroutineContext context,
            CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return BuildersKt.launch(scope, context, start, block);
    }

    /**
     * Mask and marker are passed straight through, so the default-argument rules stay in
     * BuildersKt.
     */
    public static Job launch$default(
            CoroutineScope scope,
            CoroutineContext context,
            CoroutineStart start,
            Function2 block,
            int mask,
            Object marker) {
        // Bit 1 of mask replaces context with EmptyCoroutineContext, and bit 2 replaces start with
        // CoroutineStart.DEFAULT; mask 3 keeps only scope and block. marker is ignored.
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }

    public static <T> Object withContext(
            CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> continuation) {
        // The Object result is either the block's value or the coroutine library's suspension
        // marker, when the caller has to suspend.
        return BuildersKt.withContext(context, block, continuation);
    }
}
