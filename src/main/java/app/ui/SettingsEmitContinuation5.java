/*
 * Continuation used by SettingsFlowCollector.emit. Resuming it stores the result in result, marks
 * label and calls emit with itself; emit's return value, suspended marker included, is passed
 * straight through.
 */
package app.ui;

public final class SettingsEmitContinuation5 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    /**
     * Resume point inside emit; invokeSuspend sets its sign bit.
     */
    public int label;

    public final SettingsFlowCollector collector;

    public SettingsEmitContinuation5(SettingsFlowCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the label so emit resumes from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
