/*
 * Runs as a coroutine body that normalises a shared float state once and finishes without
 * suspending. A value below zero is replaced by the initial value, and any other value is clamped
 * into the min to max range. create makes a fresh instance per start with the same captured
 * values, and invoke runs that instance directly.
 */
package app.ui2;

import androidx.compose.runtime.MutableFloatState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

public final class FloatAnimationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float initialValue;
    public final float minValue;
    public final float maxValue;
    public final MutableFloatState state;

    public FloatAnimationCoroutine(float f, float f2, float f3, MutableFloatState mutableFloatState, Continuation continuation) {
        super(2, continuation);
        this.initialValue = f;
        this.minValue = f2;
        this.maxValue = f3;
        this.state = mutableFloatState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance bound to the given continuation, so the captured values
        // are shared but no run state is.
        return new FloatAnimationCoroutine(this.initialValue, this.minValue, this.maxValue, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure, before the state is touched.
        ResultKt.throwOnFailure(obj);
        MutableFloatState mutableFloatState = this.state;
        // A negative value means "not set yet": start from the initial value, otherwise keep it within bounds
        mutableFloatState.setFloatValue(mutableFloatState.getFloatValue() < 0.0f ? this.initialValue : RangesKt.coerceIn(mutableFloatState.getFloatValue(), this.minValue, this.maxValue));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FloatAnimationCoroutine coroutine = (FloatAnimationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body synchronously and returns Unit instead of the body's result, which here is
        // also Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
