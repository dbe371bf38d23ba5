package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeCallback;
import functions.ComposeFunction2;
import lang.Unit;

/**
 * Calls FloatingToolbar again with the same captured arguments when its scope restarts. The flags
 * passed to invoke are ignored.
 */
public final class ContentCallWrapper implements ComposeFunction2 {
    public final String label;
    public final ComposeCallback onFirstAction;
    public final boolean enabled;
    public final ComposeCallback onSecondAction;
    public final String secondLabel;
    public final ComposeCallback onThirdAction;
    public final Modifier modifier;
    public final int changed;

    public ContentCallWrapper(String str, ComposeCallback composeCallback, boolean z, ComposeCallback composeCallback2, String str2, ComposeCallback composeCallback3, Modifier modifier, int i) {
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
        // Setting bit 0 forces the restarted call to run its body instead of skipping.
        // updateChangedFlags then adjusts the stored flags for reuse.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FloatingToolbarKt.FloatingToolbar(this.label, this.onFirstAction, this.enabled, this.onSecondAction, this.secondLabel, this.onThirdAction, this.modifier, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
