/*
 * Collects menu items as composable lambdas in a snapshot list and draws them in insertion order.
 * addItem wraps a label, a flag and a click callback into ContextMenuItemContent. Content calls
 * every stored lambda with the shared colours, and Compose may skip the whole pass when neither
 * the colours nor the scope changed.
 */
package ui.contextmenu;

import app.gesture.ItemLabel;
import app.gesture.RecomposeScopeLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import java.util.List;

public final class ContextMenuScope {

    /**
     * As snapshot state, reads in Content are tracked, so adding an item can trigger
     * recomposition.
     */
    public final SnapshotStateList items = SnapshotStateKt.mutableStateListOf();

    /**
     * Items only accumulate; adding the same label twice shows it twice. The lambda group key is
     * fixed, and z is passed through as given.
     */
    public static void addItem(ContextMenuScope contextMenuScope, ItemLabel itemLabel, boolean z, Function0 onClick) {
        Modifier.Companion companion = Modifier.Companion;
        contextMenuScope.items.add(ComposableLambdaKt.composableLambdaInstance(262103052, true, new ContextMenuItemContent(itemLabel, z, companion, onClick)));
    }

    public final void Content(ContextMenuColors contextMenuColors, Composer composer, int i) {
        int i2;
        composer = composer.startRestartGroup(1320309496);
        // Bits 1–2 of i describe the colours; when the caller leaves them 0, the composer is
        // asked, giving 4 for changed and 2 for unchanged.
        if ((i & 6) == 0) {
            i2 = (composer.changed(contextMenuColors) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Bits 4–5 do the same for this scope: 32 for changed, 16 for unchanged.
        if ((i & 48) == 0) {
            i2 |= composer.changed(this) ? 32 : 16;
        }
        // (i2 & 19) == 18 means both arguments are unchanged and bit 0 is clear, e.g. i2 = 2 | 16;
        // only then, and when the composer allows skipping, is the body skipped.
        if ((i2 & 19) != 18 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1320309496, i2, -1, "androidx.compose.foundation.contextmenu.ContextMenuScope.Content (ContextMenuUi.android.kt:233)");
            }
            List list = this.items;
            int size = list.size();
            // Size is read once; each lambda receives the colours and i2 & 14, the colour bits
            // only, as its change flags.
            for (int i3 = 0; i3 < size; i3++) {
                ((Function3) list.get(i3)).invoke(contextMenuColors, composer, i2 & 14);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // When a scope is returned, it registers a RecomposeScopeLambda holding the original i,
        // this and the colours, with 5 as given, so the group can restart.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new RecomposeScopeLambda(i, 5, this, contextMenuColors));
        }
    }
}
