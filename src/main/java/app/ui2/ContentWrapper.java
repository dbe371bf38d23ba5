/*
 * Restarts the info action tile by calling InfoTabKt.infoActionTile again with the title,
 * subtitle, modifier, leading action and content captured at construction. invoke receives a
 * Composer and an int and always returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 leadingAction;
    public final Modifier modifier;
    public final String subtitle;
    public final String title;

    public ContentWrapper(
            String title,
            String subtitle,
            Modifier modifier,
            kotlin.jvm.functions.Function0 leadingAction,
            kotlin.jvm.functions.Function2 content,
            int changedFlags
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.leadingAction = leadingAction;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        final Object composer;
        final int publicFlags;
        composer = p0;
        ((Integer) p1).intValue();
        // Bit 0 is ORed in before updateChangedFlags, so stored flags of 4 go in as 5 and flags of
        // 5 stay 5.
        publicFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        InfoTabKt.infoActionTile(title, subtitle, modifier, leadingAction, content, (Composer) composer, publicFlags);
        return kotlin.Unit.INSTANCE;
    }
}
