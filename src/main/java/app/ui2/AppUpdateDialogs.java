/*
 * Composes the update prompt. It works out for each parameter whether it changed and skips the
 * body when none did. Otherwise it picks the title and description strings by release channel and
 * opens a dialog whose content is an AppUpdateDialogContent built from those strings and both
 * callbacks. The restart group opened at the start is closed by endRestartGroup on both paths. The
 * scope that endRestartGroup returns gets an AppUpdateDialogRecomposer, so a later recomposition
 * calls this method again with the same arguments.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import app.ui.AppReleaseInfo;
import app.ui.ReleaseChannel;
import app.ui.StateInitializer;
import com.amurcanov.tgwsproxy.R;
import kotlin.jvm.functions.Function0;

public abstract class AppUpdateDialogs {
    public static final void showUpdateDialog(AppReleaseInfo updateInfo, Function0 onConfirm, Function0 onDismiss, Composer composer, int changed) {
        String versionTag = updateInfo.getVersionTag();
        onConfirm.getClass();
        onDismiss.getClass();
        Composer restartComposer = composer.startRestartGroup(1780207082);
        int dirty;
        // Each parameter owns a slot in changed: updateInfo uses bits 1-2 (mask 6), onConfirm bits
        // 4-5 (0x30) and onDismiss bits 7-8 (0x180). A zero slot means the caller gave no answer,
        // so the composer compares the value itself and records 4/2, 32/16 or 256/128 for changed
        // or same.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(updateInfo) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onConfirm) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onDismiss) ? 256 : 128;
        }
        // Skip when none of the parameters changed
        if ((dirty & 0x93) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1780207082, dirty, -1, "com.amurcanov.tgwsproxy.ui.AppUpdateDialog (AppUpdateDialog.kt:38)");
            }
            // Tag releases get their own title and description
            boolean isNewTag = updateInfo.getSource() == ReleaseChannel.Tag;
            int titleRes;
            if (isNewTag) {
                // The two branches open groups under different keys, so when the channel flips the
                // old title group is replaced rather than reused.
                restartComposer.startReplaceGroup(1382028847);
                titleRes = R.string.update_new_tag_title;
            } else {
                restartComposer.startReplaceGroup(1382031249);
                titleRes = R.string.update_available_title;
            }
            String title = StringResources_androidKt.stringResource(titleRes, restartComposer, 0);
            restartComposer.endReplaceGroup();
            String description;
            if (isNewTag) {
                restartComposer.startReplaceGroup(-106594871);
                description = StringResources_androidKt.stringResource(R.string.update_new_tag_description, new Object[]{versionTag}, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-106478745);
                description = StringResources_androidKt.stringResource(R.string.update_available_description, new Object[]{versionTag}, restartComposer, 0);
                restartComposer.endReplaceGroup();
            }
            String actionLabel = StringResources_androidKt.stringResource(R.string.update_action, restartComposer, 0);
            // The dismiss request is created only on first composition and stored in the composer,
            // so later recompositions hand Dialog the same instance.
            Object dismissRequest = restartComposer.rememberedValue();
            if (dismissRequest == Composer.Companion.getEmpty()) {
                dismissRequest = new StateInitializer(1);
                restartComposer.updateRememberedValue(dismissRequest);
            }
            // The first two DialogProperties flags are false, so a back press or a tap outside
            // does not close the dialog. The content lambda goes through rememberComposableLambda,
            // which keeps one lambda object across recompositions.
            AndroidDialog_androidKt.Dialog((Function0) dismissRequest, new DialogProperties(false, false, false),
                    (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(656699315, true,
                            new AppUpdateDialogContent(description, title, updateInfo, onConfirm, onDismiss, actionLabel, 0),
                            restartComposer, 54), restartComposer, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        // A null scope means nothing in this group can request a restart, so no recomposer is
        // registered. The recomposer stores the caller's original changed value, not dirty.
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new AppUpdateDialogRecomposer(updateInfo, onConfirm, onDismiss, changed));
        }
    }
}
