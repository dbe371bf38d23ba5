/*
 * Adapts a source Flow by collecting it through a CountingCollector built around the downstream
 * collector and a number chosen from index. The indexes form three cycles in which each index maps
 * to the next and the last wraps back to the first: 0 to 10, 11 to 20 and 21 to 28. Any other
 * index maps to 29. The source's collect receives this call's continuation, so a suspension inside
 * it suspends this collect too. When the source finishes without suspending, its result is
 * replaced by Unit.
 */
package app.ui;

import app.ui.CountingCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Each variant wraps the downstream collector with the mode that follows it in its group.
public class MappedSettingFlow implements Flow {
    /**
     * Chooses the number handed to CountingCollector. It is fixed at construction and read on
     * every collect call, so one instance always wraps with the same number.
     */
    public final int index;
    /**
     * The upstream flow. Each collect call runs it once, with a fresh wrapper.
     */
    public final Flow source;

    /**
     * The second argument is stored as index. 0 to 28 each have their own
     * branch; every other value takes the default.
     */
    public MappedSettingFlow(Flow flow, int index) {
        this.index = index;
        source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Worked example: index 4 reaches case 4 and builds CountingCollector(collector, 5). Index
        // 10 wraps to 0, 20 to 11 and 28 to 21. Index 35 or -1 falls to the default and gets 29.
        switch (index) {
            // Index 0 starts the first cycle and passes 1. The steps below repeat unchanged in
            // every case.
            case 0: {
                Object result;
                // A new wrapper is created on each collect call, so two collections of this flow
                // never share one CountingCollector.
                final CountingCollector countingCollector0 = new CountingCollector(collector, 1);
                // The incoming continuation goes straight to the source, so this method adds no
                // suspension point of its own.
                result = source.collect(countingCollector0, continuation);
                // COROUTINE_SUSPENDED must be passed back unchanged so that the caller suspends as
                // well. Returning Unit here would report completion while the source is still
                // running.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                // Any other result from the source is dropped, and this collect reports plain
                // Unit.
                return Unit.INSTANCE;
            }
            // Index 1 passes 2 and stays in the 0 to 10 cycle.
            case 1: {
                Object result;
                final CountingCollector countingCollector1 = new CountingCollector(collector, 2);
                result = source.collect(countingCollector1, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 2 passes 3, still inside the first cycle.
            case 2: {
                Object result;
                final CountingCollector countingCollector2 = new CountingCollector(collector, 3);
                result = source.collect(countingCollector2, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 3 passes 4.
            case 3: {
                Object result;
                final CountingCollector countingCollector3 = new CountingCollector(collector, 4);
                result = source.collect(countingCollector3, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 4 passes 5, the example traced above.
            case 4: {
                Object result;
                final CountingCollector countingCollector4 = new CountingCollector(collector, 5);
                result = source.collect(countingCollector4, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 5 passes 6, halfway through the first cycle.
            case 5: {
                Object result;
                final CountingCollector countingCollector5 = new CountingCollector(collector, 6);
                result = source.collect(countingCollector5, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 6 passes 7.
            case 6: {
                Object result;
                final CountingCollector countingCollector6 = new CountingCollector(collector, 7);
                result = source.collect(countingCollector6, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 7 passes 8, still inside the 0 to 10 cycle.
            case 7: {
                Object result;
                final CountingCollector countingCollector7 = new CountingCollector(collector, 8);
                result = source.collect(countingCollector7, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 8 passes 9.
            case 8: {
                Object result;
                final CountingCollector countingCollector8 = new CountingCollector(collector, 9);
                result = source.collect(countingCollector8, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 9 passes 10, the last member of the first cycle.
            case 9: {
                Object result;
                final CountingCollector countingCollector9 = new CountingCollector(collector, 10);
                result = source.collect(countingCollector9, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 10 is the top of the first cycle and wraps back to 0. It does not go on to 11,
            // which would cross into the second cycle.
            case 10: {
                Object result;
                final CountingCollector countingCollector10 = new CountingCollector(collector, 0);
                result = source.collect(countingCollector10, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 11 opens the second cycle, 11 to 20, and passes 12.
            case 11: {
                Object result;
                final CountingCollector countingCollector11 = new CountingCollector(collector, 12);
                result = source.collect(countingCollector11, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 12 passes 13.
            case 12: {
                Object result;
                final CountingCollector countingCollector12 = new CountingCollector(collector, 13);
                result = source.collect(countingCollector12, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 13 passes 14, still inside the second cycle.
            case 13: {
                Object result;
                final CountingCollector countingCollector13 = new CountingCollector(collector, 14);
                result = source.collect(countingCollector13, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 14 passes 15.
            case 14: {
                Object result;
                final CountingCollector countingCollector14 = new CountingCollector(collector, 15);
                result = source.collect(countingCollector14, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 15 passes 16, halfway through the 11 to 20 cycle.
            case 15: {
                Object result;
                final CountingCollector countingCollector15 = new CountingCollector(collector, 16);
                result = source.collect(countingCollector15, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 16 passes 17.
            case 16: {
                Object result;
                final CountingCollector countingCollector16 = new CountingCollector(collector, 17);
                result = source.collect(countingCollector16, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 17 passes 18, still inside the second cycle.
            case 17: {
                Object result;
                final CountingCollector countingCollector17 = new CountingCollector(collector, 18);
                result = source.collect(countingCollector17, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 18 passes 19.
            case 18: {
                Object result;
                final CountingCollector countingCollector18 = new CountingCollector(collector, 19);
                result = source.collect(countingCollector18, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 19 passes 20, the last member of the second cycle.
            case 19: {
                Object result;
                final CountingCollector countingCollector19 = new CountingCollector(collector, 20);
                result = source.collect(countingCollector19, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 20 closes the second cycle by passing 11, its first member, not 21.
            case 20: {
                Object result;
                final CountingCollector countingCollector20 = new CountingCollector(collector, 11);
                result = source.collect(countingCollector20, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 21 opens the third and shortest cycle, 21 to 28, and passes 22.
            case 21: {
                Object result;
                final CountingCollector countingCollector21 = new CountingCollector(collector, 22);
                result = source.collect(countingCollector21, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 22 passes 23.
            case 22: {
                Object result;
                final CountingCollector countingCollector22 = new CountingCollector(collector, 23);
                result = source.collect(countingCollector22, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 23 passes 24, still inside the third cycle.
            case 23: {
                Object result;
                final CountingCollector countingCollector23 = new CountingCollector(collector, 24);
                result = source.collect(countingCollector23, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 24 passes 25.
            case 24: {
                Object result;
                final CountingCollector countingCollector24 = new CountingCollector(collector, 25);
                result = source.collect(countingCollector24, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 25 passes 26, still inside the 21 to 28 cycle.
            case 25: {
                Object result;
                final CountingCollector countingCollector25 = new CountingCollector(collector, 26);
                result = source.collect(countingCollector25, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 26 passes 27.
            case 26: {
                Object result;
                final CountingCollector countingCollector26 = new CountingCollector(collector, 27);
                result = source.collect(countingCollector26, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 27 passes 28, the last member of the third cycle.
            case 27: {
                Object result;
                final CountingCollector countingCollector27 = new CountingCollector(collector, 28);
                result = source.collect(countingCollector27, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 28 wraps back to 21. The third cycle has eight members, against eleven in the
            // first and ten in the second.
            case 28: {
                Object result;
                final CountingCollector countingCollector28 = new CountingCollector(collector, 21);
                result = source.collect(countingCollector28, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Every index below 0 or above 28 lands here and passes 29, a number no cycle
            // produces, so such an instance never hands out a value from 0 to 28.
            default: {
                Object result;
                final CountingCollector countingCollector29 = new CountingCollector(collector, 29);
                result = source.collect(countingCollector29, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
