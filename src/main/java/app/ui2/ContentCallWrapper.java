/*
 * Replays a FloatingToolbar call using the labels, callbacks, enabled flag, modifier and changed
 * flags captured at construction, and needs only a composer when invoked.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentCallWrapper implements Function2 {
    public final String label;
    public final Function1 onFirstAction;
    public final boolean enabled;
    public final Function1 onSecondAction;
    public final String secondLabel;
    public final Function1 onThirdAction;
    public final Modifier modifier;
    /**
     * These are the changed flags of the captured call; invoke sets bit 0 of them before passing
     * them on.
     */
    public final int changed;

    public ContentCallWrapper(String str, Function1 composeCallback, boolean z, Function1 composeCallback2, String str2, Function1 composeCallback3, Modifier modifier, int i) {
        this.label = str;
        this.onFirstAction = composeCallback;
        this.enabled = z;
        this.onSecondAction = composeCallback2;
        this.secondLabel = str2;
        this.onThirdAction = composeCallback3;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 forces bit 0 on, and updateChangedFlags adjusts the result before
        // FloatingToolbar reads it. The second invoke argument is cast to Number and then ignored,
        // so only the captured flags drive the replay.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FloatingToolbarKt.FloatingToolbar(this.label, this.onFirstAction, this.enabled, this.onSecondAction, this.secondLabel, this.onThirdAction, this.modifier, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
