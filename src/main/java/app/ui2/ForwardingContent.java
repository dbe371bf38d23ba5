/*
 * Re-invokes a labelled toggle composable with the text, enabled and checked flags, modifier and
 * click handler it captured. variantIndex 0 routes to ProxyButtonComposables.ProxyButton and any
 * other value routes to SettingsTabKt.PoolChip. Each call gets the stored changedFlags ORed with 1
 * and passed through updateChangedFlags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ForwardingContent implements kotlin.jvm.functions.Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final int changedFlags;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final String text;
    public final int variantIndex;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both targets take the same argument order, so the captured values are forwarded
        // unchanged in either branch.
        if (variantIndex == 0) {
            final Composer composer = (Composer) obj;
            ((Integer) obj2).intValue();
            ProxyButtonComposables.ProxyButton(text, enabled, checked, modifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        } else {
            final Composer composer = (Composer) obj;
            ((Integer) obj2).intValue();
            SettingsTabKt.PoolChip(text, enabled, checked, modifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        }
        return kotlin.Unit.INSTANCE;
    }

    public ForwardingContent(String text, boolean enabled, boolean checked, Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changedFlags, int variantIndex) {
        this.variantIndex = variantIndex;
        this.text = text;
        this.enabled = enabled;
        this.checked = checked;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
