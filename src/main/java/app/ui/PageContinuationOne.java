/*
 * Holds one suspended PageCollector.emit call so that owner's emit can be entered again once the
 * coroutine resumes.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resumes PageCollector.emit; the sign bit of state marks a resumed call.
public final class PageContinuationOne extends ContinuationImpl {
    public final PageCollector owner;
    public Object result;
    public int state;

    public PageContinuationOne(PageCollector collector, Continuation continuation) {
        super(continuation);
        owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        // emit receives null in place of a value, and what the coroutine resumed with is stored in
        // result.
        return owner.emit(null, this);
    }
}
