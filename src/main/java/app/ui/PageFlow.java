/*
 * Collects a source Flow through a PageCollector built around the downstream collector and kind,
 * clamped so that only 0 to 4 ever reach PageCollector. The same continuation goes into the
 * source's collect, so a suspension there suspends this call. Completion is reported as Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public class PageFlow implements Flow {
    /**
     * The kind handed to PageCollector, which picks the setting it reads; stored unchanged.
     */
    public final int kind;
    /**
     * The upstream flow. It is collected again, with a new PageCollector, on every collect call.
     */
    public final Flow source;

    public PageFlow(Flow f, int kind) {
        this.kind = kind;
        source = f;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Kinds 0 to 3 pass through unchanged. Every other kind, such as -1 or 7, reaches
        // PageCollector as 4, and kind 4 itself also lands in the default and keeps its value.
        switch (kind) {
            case 0: {
                Object result;
                final PageCollector pageCollector0 = new PageCollector(collector, 0);
                result = source.collect(pageCollector0, continuation);
                // The suspension marker is returned as it is, so the caller suspends along with
                // the source.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                // A result from the source that did not suspend is dropped in favor of Unit.
                return Unit.INSTANCE;
            }
            case 1: {
                Object result;
                final PageCollector pageCollector1 = new PageCollector(collector, 1);
                result = source.collect(pageCollector1, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object result;
                final PageCollector pageCollector2 = new PageCollector(collector, 2);
                result = source.collect(pageCollector2, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Object result;
                final PageCollector pageCollector3 = new PageCollector(collector, 3);
                result = source.collect(pageCollector3, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            default: {
                Object result;
                final PageCollector pageCollector4 = new PageCollector(collector, 4);
                result = source.collect(pageCollector4, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
