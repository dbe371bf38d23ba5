/*
 * Restart lambda that Compose calls to recompose a themed card. It keeps the card's four arguments
 * and its original changed flags, and replays ThemedCard with them through the composer it is
 * handed.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * ArgsComposable — повторно вызывает ProxyButtonComposables.ThemedCard при рекомпозиции.
 */
public final class ArgsComposable implements Function2 {

    public final boolean checked;

    public final int iconRes;

    public final String title;

    public final String summary;

    /**
     * Changed bitmask from the original call; invoke sets its lowest bit before each replay.
     */
    public final int changedFlags;

    public ArgsComposable(boolean checked, int iconRes, String title, String summary, int changedFlags) {
        this.checked = checked;
        this.iconRes = iconRes;
        this.title = title;
        this.summary = summary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the stored flags drive the replay: the Integer argument below is cast and
        // discarded, so a null or non-Integer value would throw.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ProxyButtonComposables.ThemedCard(checked, iconRes, title, summary, composer, flags);

        return Unit.INSTANCE;
    }
}
