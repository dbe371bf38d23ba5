/*
 * Chooses the tab body for the page index that AnimatedContent passes in and composes it with the
 * shared SettingsStore. Index 0 shows ProxyButton, 1 SettingsTab, 2 LogsTab and 3 infoTab, and any
 * other index composes an empty group. Each choice sits in its own replace group with a distinct
 * key, so switching pages replaces the previous tab's slots instead of reusing them.
 */
package app.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui2.InfoTabKt;
import app.ui2.LogsTabKt;
import app.ui2.ProxyButtonComposables;
import app.ui2.SettingsTabKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class TabContentLambda implements Function4 {
    public final SettingsStore content;

    public TabContentLambda(SettingsStore store) {
        content = store;
    }

    @Override
    public final Object invoke(Object scopeArg, Object pageArg, Object composerArg, Object changedArg) {
        AnimatedContentScope AnimatedContent = (AnimatedContentScope) scopeArg;
        int index = ((Integer) pageArg).intValue();
        Composer c = (Composer) composerArg;
        // flags only feeds the trace call. It is never forwarded to the tabs, which always receive
        // 8.
        int flags = ((Integer) changedArg).intValue();
        // Throws NullPointerException when the scope is null.
        AnimatedContent.getClass();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1406342427, flags, -1, "com.amurcanov.tgwsproxy.MainContent.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:301)");
        }
        SettingsStore store = this.content;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        // An unknown index opens a group with no content. The endReplaceGroup
                        // below, which it shares with index 3, closes it.
                        c.startReplaceGroup(1046072797);
                    } else {
                        c.startReplaceGroup(1419632923);
                        InfoTabKt.infoTab(store, c, 8);
                    }
                    c.endReplaceGroup();
                } else {
                    c.startReplaceGroup(1419631387);
                    LogsTabKt.LogsTab(store, c, 8);
                    c.endReplaceGroup();
                }
            } else {
                c.startReplaceGroup(1419629727);
                SettingsTabKt.SettingsTab(store, c, 8);
                c.endReplaceGroup();
            }
        } else {
            c.startReplaceGroup(1419628001);
            ProxyButtonComposables.ProxyButton(store, c, 8);
            c.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
