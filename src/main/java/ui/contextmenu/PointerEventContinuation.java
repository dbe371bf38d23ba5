/*
 * Holds the suspended state of PointerGestures.awaitContextMenuDown; scope keeps the
 * AwaitPointerEventScope across suspension. On resume it stores the result, sets label's sign bit
 * and re-enters with a null first argument, so the function resumes from these fields.
 */
package ui.contextmenu;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import popup.PointerGestures;

public final class PointerEventContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public AwaitPointerEventScope scope;

    public PointerEventContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PointerGestures.awaitContextMenuDown(null, this);
    }
}
