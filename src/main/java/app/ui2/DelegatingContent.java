/*
 * Re-invokes one of two InfoTabKt tile composables with the captured title, subtitle, leading
 * action and content. variantIndex 0 calls wideActionTile and any other value calls
 * projectLinkRow. Both receive the same arguments and the stored changed flags with bit 0 set.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DelegatingContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 content;
    public final int changedFlags;
    public final int variantIndex;
    public final String titleText;
    public final String subtitleText;
    public final kotlin.jvm.functions.Function0 leadingAction;

    @Override
    public Object invoke(Object p0, Object p1) {
        // Only 0 selects wideActionTile; 1, negative values and larger values all go to
        // projectLinkRow.
        if (variantIndex == 0) {
            var composer = (Composer) p0;
            ((Integer) p1).intValue();
            // ORing in 1 means stored flags of 0 reach updateChangedFlags as 1.
            int resolvedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            InfoTabKt.wideActionTile(titleText, subtitleText, leadingAction, content, composer, resolvedFlags);
        } else {
            var composer = (Composer) p0;
            ((Integer) p1).intValue();
            int resolvedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            InfoTabKt.projectLinkRow(titleText, subtitleText, leadingAction, content, composer, resolvedFlags);
        }
        return kotlin.Unit.INSTANCE;
    }

    public DelegatingContent(String title, String subtitle, kotlin.jvm.functions.Function0 leadingAction, kotlin.jvm.functions.Function2 content, int changedFlags, int variantIndex) {
        this.variantIndex = variantIndex;
        titleText = title;
        subtitleText = subtitle;
        this.leadingAction = leadingAction;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
