package app.coroutines;

import kotlinx.coroutines.CoroutineStart;

import runtime.Unit;
import runtime.coroutines.Continuation;
import runtime.coroutines.CoroutineContext;
import app.functional.BinaryAction;

/**
 * Static entry points that forward to BuilderFunctions unchanged.
 */
public final class CoroutineBuilders {
    public static Job launch(
            CoroutineScope scope,
            CoroutineContext context,
            CoroutineStart start,
            BinaryAction<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return BuilderFunctions.launch(scope, context, start, block);
    }

    /**
     * Mask and marker are passed straight through, so the default-argument rules stay in
     * BuilderFunctions.
     */
    public static Job launch$default(
            CoroutineScope scope,
            CoroutineContext context,
            CoroutineStart start,
            BinaryAction block,
            int mask,
            Object marker) {
        return BuilderFunctions.launch$default(scope, context, start, block, mask, marker);
    }

    /**
     * The caller's continuation is handed on as is, and the result is returned without change.
     */
    public static <T> Object withContext(
            CoroutineContext context,
            BinaryAction<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> continuation) {
        return BuilderFunctions.withContext(context, block, continuation);
    }
}
