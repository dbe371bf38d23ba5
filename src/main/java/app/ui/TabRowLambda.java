/*
 * Calls MainComposables.ProxyNavigationBar again with the arguments captured at construction,
 * taking only the Composer from the call. The second argument is checked to be a non-null Integer
 * and is otherwise ignored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class TabRowLambda implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final int count;
    public final float fraction;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int changedFlags;

    public TabRowLambda(List items, int selectedIndex, int count, float fraction, Function1 onSelect, Modifier modifier, int changedFlags) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.count = count;
        this.fraction = fraction;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer c = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The captured changedFlags, with the 1 bit forced on, pass through updateChangedFlags
        // before use, so the changed value given to this call never reaches ProxyNavigationBar.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MainComposables.ProxyNavigationBar(items, selectedIndex, count, fraction, onSelect, modifier, c, flags);
        return Unit.INSTANCE;
    }
}
