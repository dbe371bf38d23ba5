/*
 * Binds one of several tab or screen composables to a SettingsStore so that it can be invoked
 * later as a Function2 taking a Composer. The kind fixed at construction picks the call: 0
 * MainContent, 1 and 2 ProxyButton, 3 infoTab, 4 LogsTab, and 5 or any other value SettingsTab.
 * Every branch passes the same store and a changed mask derived from the stored one, then returns
 * kotlin.Unit.INSTANCE. The second argument of invoke is never read.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.InfoTabKt;
import app.ui2.LogsTabKt;
import app.ui2.ProxyButtonComposables;
import app.ui2.SettingsTabKt;

public final class SettingsComposeAdapter implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final SettingsStore store;

    /**
     * Mask handed in at construction. Each call ORs in bit 0 before updateChangedFlags, so 0
     * becomes 1 and 4 becomes 5.
     */
    public final int changed;

    public SettingsComposeAdapter(SettingsStore store, int changed, int kind) {
        this.kind = kind;
        this.store = store;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The Composer is cast once, before the switch, so a first argument that is not a Composer
        // fails with ClassCastException whatever the kind.
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MainComposables.MainContent(this.store, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProxyButtonComposables.ProxyButton(this.store, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProxyButtonComposables.ProxyButton(this.store, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InfoTabKt.infoTab(this.store, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LogsTabKt.LogsTab(this.store, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsTabKt.SettingsTab(this.store, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsTabKt.SettingsTab(this.store, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
