/*
 * Packages one of three composable calls with its argument so that it can be invoked later as a
 * Function2 taking a Composer. The constructor fixes which call runs (kind), its single argument
 * (target) and the changed mask. invoke casts target to the type that call needs and forwards the
 * Composer. Only the first argument of invoke is read, and every branch returns
 * kotlin.Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui2.InfoTabKt;
import app.ui2.LogsTabKt;

public final class ComposeLambdaAdapter implements kotlin.jvm.functions.Function2 {

    /**
     * 0 selects AppBackdrop, 1 selects metaChip, and any other value selects LogLine. Target must
     * have the matching type, or the cast in invoke throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    public final int changed;

    public ComposeLambdaAdapter(Object target, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = this.changed;
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.target;
                Composer composer = (Composer) obj;
                // Bit 0 is set on the stored mask before updateChangedFlags adjusts it, so a
                // changed of 6 is passed in as 7. The same step repeats in each branch.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MainComposables.AppBackdrop(modifier, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String str = (String) this.target;
                Composer composer = (Composer) obj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                InfoTabKt.metaChip(str, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                LogEntry logEntry = (LogEntry) this.target;
                Composer composer = (Composer) obj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LogsTabKt.LogLine(logEntry, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
