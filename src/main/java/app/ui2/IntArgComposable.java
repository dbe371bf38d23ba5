/*
 * Restart lambda for the themed edit text. It carries only the original changed flags, since
 * ThemedEditText takes no other arguments, and replays it with the lowest bit added.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * IntArgComposable — повторно вызывает ProxyButtonComposables.ThemedEditText при рекомпозиции.
 */
public final class IntArgComposable implements Function2 {

    public final int changedFlags;

    public IntArgComposable(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer passed in is cast and ignored; only the stored flags reach the replay.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ProxyButtonComposables.ThemedEditText(composer, flags);

        return Unit.INSTANCE;
    }
}
