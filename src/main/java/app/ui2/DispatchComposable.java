/*
 * Restart lambda shared by two composables, where type selects what recomposition replays. Type 0
 * replays SectionHeader with a Modifier argument; any other type replays DialogButton.helpSection
 * with a String body, each with the stored text and changed flags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * DispatchComposable — при рекомпозиции повторно вызывает заголовок раздела (type 0)
 * или раздел справки (остальные значения).
 */
public final class DispatchComposable implements Function2 {

    public final int type;
    public final String text;
    /**
     * Holds a Modifier when type is 0 and a String for any other type; a mismatch fails with
     * ClassCastException in invoke.
     */
    public final Object argument;
    public final int changedFlags;

    /**
     * Parameter order differs from field order: argument and flags come before type and text.
     */
    public DispatchComposable(Object argument, int changedFlags, int type, String text) {
        this.type = type;
        this.text = text;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (type) {
            case 0:
                Modifier modifier = (Modifier) this.argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Both branches derive the replay flags the same way, from the stored mask with
                // its lowest bit set.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProxyButtonComposables.SectionHeader(this.text, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                String body = (String) this.argument;
                Composer helpComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int helpFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DialogButton.helpSection(this.text, body, helpComposer, helpFlags);
                return Unit.INSTANCE;
        }
    }
}
