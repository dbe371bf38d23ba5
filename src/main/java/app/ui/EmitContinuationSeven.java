/*
 * Holds one suspended CountingCollector.emit call so that owner's emit can be entered again after
 * the coroutine resumes.
 */
package app.ui;

import app.ui.CountingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resumes CountingCollector.emit; the sign bit of state marks a resumed call.
public final class EmitContinuationSeven extends ContinuationImpl {
    public final CountingCollector owner;
    public Object result;
    public int state;

    public EmitContinuationSeven(CountingCollector collector, Continuation continuation) {
        super(continuation);
        owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        // On re-entry emit gets null as its value, and the value the coroutine resumed with sits
        // in result.
        return owner.emit(null, this);
    }
}
