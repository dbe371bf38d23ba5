/*
 * Holds the suspended state of SettingsFlowCollector.emit; on resume it stores the result and
 * calls emit again with itself so emit continues from where it stopped.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SettingsFlowCollector collector;

    public FlowEmitContinuation(SettingsFlowCollector settingsFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = settingsFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call rather than a fresh one; emit gets null
        // because its state lives in this object.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
