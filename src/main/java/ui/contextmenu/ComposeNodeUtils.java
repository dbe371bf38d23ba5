/*
 * Static helpers for composition code: applying node updaters, removing a vector element counted
 * from the end, and rejecting non-null values.
 */
package ui.contextmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import packed.Updater;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;

public abstract class ComposeNodeUtils {

    /**
     * Applies the measure policy through composer and the resolved locals through composer2, then
     * returns the composite key hash setter so the caller can apply it.
     */
    public static Function2 setNodeUpdaters(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy rowMeasurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        Updater.set_impl_2(composer, rowMeasurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    /**
     * i counts from the end: 1 removes the last element and size removes the first; values outside
     * 1..size give an invalid index.
     */
    public static Object removeFromEnd(int i, MutableVector mutableVector) {
        return mutableVector.removeAt(mutableVector.getSize() - i);
    }

    /**
     * Null passes; any other value throws ClassCastException.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
