/*
 * Content lambdas for three composable slots, chosen by kind. Kind 0 shows bold text in a row.
 * Kind 1 fills a column with four project link rows, each with its own remembered click action
 * built from the captured Context. Any other kind shows a settings icon and one of two labels in a
 * row, depending on a Boolean state. Each branch first checks whether the composer may skip.
 * Otherwise it wraps its body in optional trace start and end calls, so the two calls stay paired
 * on every path.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.amurcanov.tgwsproxy.R;

import material.AppText;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class TabContentLambda implements Function3 {
    public final int kind;
    /**
     * What captured holds depends on kind: a String for 0, a Context for 1 and a MutableState for
     * the rest. A wrong pairing fails with ClassCastException on first invoke.
     */
    public final Object captured;

    public TabContentLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                String text = (String) captured;
                RowScope contentScope = (RowScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The scope is only checked for null; the body never uses it.
                contentScope.getClass();
                int skippedBits = 16;
                // 17 is bits 0 and 4. Skipping needs bit 4 set and the force bit 0 clear, so
                // changed = 16 can skip while 17 or 0 always runs the body. getSkipping adds the
                // runtime's own consent.
                if ((changed & 17) == skippedBits && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    int traceKey = -158750023;
                    int dirty2 = -1;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(traceKey, changed, dirty2, "com.amurcanov.tgwsproxy.ui.AppUpdateDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppUpdateDialog.kt:125)");
                    }
                    // All optional parameters are left at their defaults except the bold weight.
                    AppText.text(text, null, 0L, 0L, FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 1: {
                Context context = (Context) captured;
                ColumnScope listScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                listScope.getClass();
                int skippedBits = 16;
                if ((changed & 17) == skippedBits && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    int traceKey = 1709065922;
                    int dirty2 = -1;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(traceKey, changed, dirty2, "com.amurcanov.tgwsproxy.ui.InfoTab.<anonymous>.<anonymous> (InfoTab.kt:315)");
                    }
                    int resourceFlags = 0;
                    // Each string lookup reads resources through the composer, so a configuration
                    // change such as a new locale yields new text on recomposition.
                    String authorTitle = StringResources_androidKt.stringResource(R.string.android_author, composer, resourceFlags);
                    String authorSubtitle = StringResources_androidKt.stringResource(R.string.android_author_subtitle, composer, resourceFlags);
                    // The four rows call changedInstance and rememberedValue in the same fixed
                    // order, so each row reads and writes its own remembered slot. Skipping or
                    // reordering one row would shift which slot the rows after it read.
                    boolean authorChanged = composer.changedInstance(context);
                    Object authorClick = composer.rememberedValue();
                    // Build the click action again only when the context changed or nothing is remembered yet
                    if (authorChanged || authorClick == Composer.Companion.getEmpty()) {
                        // Each row passes its own id, 2 to 5, to LinkOpener together with the
                        // same context.
                        authorClick = new LinkOpener(context, 2);
                        composer.updateRememberedValue(authorClick);
                    }
                    // The icon for each row comes from a static field on InfoTabComposables, so
                    // all rows share those icon objects across compositions.
                    InfoTabKt.projectLinkRow(authorTitle, authorSubtitle, (Function0) authorClick, InfoTabComposables.authorIcon, composer, 3072);
                    String forkTitle = StringResources_androidKt.stringResource(R.string.android_fork_repo, composer, resourceFlags);
                    String forkSubtitle = StringResources_androidKt.stringResource(R.string.android_fork_repo_subtitle, composer, resourceFlags);
                    // Checking changedInstance again for the same context still consumes a
                    // comparison slot of its own. That keeps each row's change check independent
                    // of the others.
                    boolean forkChanged = composer.changedInstance(context);
                    Object forkClick = composer.rememberedValue();
                    if (forkChanged || forkClick == Composer.Companion.getEmpty()) {
                        forkClick = new LinkOpener(context, 3);
                        composer.updateRememberedValue(forkClick);
                    }
                    InfoTabKt.projectLinkRow(forkTitle, forkSubtitle, (Function0) forkClick, InfoTabComposables.forkRepoIcon, composer, 3072);
                    String originalTitle = StringResources_androidKt.stringResource(R.string.original_tg_ws_proxy, composer, resourceFlags);
                    String originalSubtitle = StringResources_androidKt.stringResource(R.string.original_tg_ws_proxy_subtitle, composer, resourceFlags);
                    boolean originalChanged = composer.changedInstance(context);
                    Object originalClick = composer.rememberedValue();
                    if (originalChanged || originalClick == Composer.Companion.getEmpty()) {
                        originalClick = new LinkOpener(context, 4);
                        composer.updateRememberedValue(originalClick);
                    }
                    InfoTabKt.projectLinkRow(originalTitle, originalSubtitle, (Function0) originalClick, InfoTabComposables.originalProjectIcon, composer, 3072);
                    String materialTitle = StringResources_androidKt.stringResource(R.string.useful_material, composer, resourceFlags);
                    String materialSubtitle = StringResources_androidKt.stringResource(R.string.useful_material_subtitle, composer, resourceFlags);
                    boolean materialChanged = composer.changedInstance(context);
                    Object materialClick = composer.rememberedValue();
                    if (materialChanged || materialClick == Composer.Companion.getEmpty()) {
                        materialClick = new LinkOpener(context, 5);
                        composer.updateRememberedValue(materialClick);
                    }
                    InfoTabKt.projectLinkRow(materialTitle, materialSubtitle, (Function0) materialClick, InfoTabComposables.usefulMaterialIcon, composer, 3072);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            default: {
                MutableState autoCfState = (MutableState) captured;
                RowScope contentScope = (RowScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                contentScope.getClass();
                int skippedBits = 16;
                if ((changed & 17) == skippedBits && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    int traceKey = -1059820666;
                    int dirty2 = -1;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(traceKey, changed, dirty2, "com.amurcanov.tgwsproxy.ui.SettingsTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsTab.kt:282)");
                    }
                    // The filled settings icon is drawn at size 20 in every state, before either
                    // label.
                    ImageVector icon = SettingsKt.getSettings(Icons.Filled.INSTANCE);
                    Modifier.Companion companion = Modifier.Companion;
                    LambdaBodies.icon(icon, 20, composer, 0);
                    // Both branches put the same 8 dp gap before their text.
                    // The state must hold a non-null Boolean, because unboxing null would throw.
                    if ((Boolean) autoCfState.getValue()) {
                        // Each label branch opens a replace group under its own key. When the
                        // state flips, the spacer and text are swapped together instead of reusing
                        // the other branch's slots.
                        composer.startReplaceGroup(-812748465);
                        Modifier spacerModifier = LambdaBodies.width(companion, 8);
                        SpacerKt.Spacer(spacerModifier, composer, 6);
                        // Enabled state shows the auto_cf_enabled string; both labels use
                        // semi-bold weight with all other text options at defaults.
                        AppText.text(StringResources_androidKt.stringResource(R.string.auto_cf_enabled, composer, 0), null, 0L, 0L, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-812538936);
                        Modifier spacerModifier = LambdaBodies.width(companion, 8);
                        SpacerKt.Spacer(spacerModifier, composer, 6);
                        // When the state is false, the label asks the user to configure the DC
                        // addresses instead.
                        AppText.text(StringResources_androidKt.stringResource(R.string.configure_dc_addresses, composer, 0), null, 0L, 0L, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
        }
    }
}
