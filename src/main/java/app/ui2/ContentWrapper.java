package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Calls infoActionTile again with the arguments captured at construction.
 */
public final class ContentWrapper implements g2.e_2 {
    public final int changedFlags;
    public final g2.e_2 content;
    public final g2.a_2 leadingAction;
    public final Modifier modifier;
    public final String subtitle;
    public final String title;

    public ContentWrapper(
            String title,
            String subtitle,
            Modifier modifier,
            g2.a_2 leadingAction,
            g2.e_2 content,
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
        // The incoming int is only unboxed, so a non-Integer throws; the captured flags are used
        // instead. Bit 0 is set to force the call to run rather than skip.
        publicFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        InfoTabKt.infoActionTile(title, subtitle, modifier, leadingAction, content, (Composer) composer, publicFlags);
        return s1.j_2.a;
    }
}
