/*
 * Replays showUpdateDialog when the runtime asks this scope to run again. It passes back the
 * release info, both callbacks and the changed flags that the first call captured.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.AppReleaseInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppUpdateDialogRecomposer implements Function2 {
    public final AppReleaseInfo updateInfo;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int flags;

    public AppUpdateDialogRecomposer(AppReleaseInfo updateInfo, Function0 onConfirm, Function0 onDismiss, int flags) {
        this.updateInfo = updateInfo;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is ORed in before updateChangedFlags. In showUpdateDialog, a set bit 0 makes the
        // 0x93 mask test fail, so the replayed call rebuilds the dialog body instead of skipping
        // it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AppUpdateDialogs.showUpdateDialog(updateInfo, onConfirm, onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
