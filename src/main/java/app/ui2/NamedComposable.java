/*
 * Restart lambda for an expandable section card. It captures the title, subtitle, expanded flag,
 * click handler, and icon and content lambdas together with the original changed flags, and on
 * recomposition hands them unchanged to DialogButton.ExpandableSectionCard.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

/**
 * NamedComposable — повторно вызывает DialogButton.ExpandableSectionCard при рекомпозиции.
 */
public final class NamedComposable implements Function2 {

    public final String title;

    public final String subtitle;

    public final boolean expanded;

    /**
     * Passed through as is; this class never invokes onClick, icon or content itself.
     */
    public final Function0 onClick;

    public final Function2 icon;

    public final Function3 content;

    public final int changedFlags;

    public NamedComposable(String title, String subtitle, boolean expanded, Function0 onClick, Function2 icon, Function3 content, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.expanded = expanded;
        this.onClick = onClick;
        this.icon = icon;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        // The stored mask with bit 0 set becomes the replay flags; the Integer cast just above is
        // discarded.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DialogButton.ExpandableSectionCard(title, subtitle, expanded, onClick, icon, content, composer, flags);

        return Unit.INSTANCE;
    }
}
