/*
 * Supplies the label content for selectable chips as a Compose lambda that takes a scope, a
 * Composer and a changed-flags int. chipStyle picks one of three branches. Each branch either
 * skips when Compose allows it or draws the label through ChipLabelText.chipText, in bold when
 * selected and in medium weight otherwise. Only style 1 reads the small label style from the
 * Material theme and passes it on, while styles 0 and 2 pass null. Each branch wraps its work in
 * trace start and end calls that run only while tracing is active.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.material3.MaterialTheme;

public final class ChipLabel implements kotlin.jvm.functions.Function3 {
    public final int chipStyle;
    public final String label;
    public final boolean selected;

    /**
     * The two-argument constructor always sets style 1, the branch that applies the theme's small
     * label text style.
     */
    public ChipLabel(String label, boolean selected) {
        this.chipStyle = 1;
        this.selected = selected;
        this.label = label;
    }

    /**
     * Any chipStyle other than 0 or 1 takes the final branch.
     */
    public ChipLabel(String label, int chipStyle, boolean selected) {
        this.chipStyle = chipStyle;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // No branch reads the first argument p0; only the Composer in p1 and the flags in p2 are
        // used.
        if (chipStyle == 0) {
            final Composer composer;
            final int changed;
            composer = (Composer) p1;
            changed = (Integer) p2;
            // Nothing changed and the composer may skip: reuse the previous output
            if ((changed & 0x11) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(-1742698656, changed, -1, "com.example.tgwsproxy.ui.ModeChip.<anonymous> (ConnectionTab.kt:399)");
                }
                // Selection changes only the font weight.
                FontWeight weight = selected ? FontWeight.Companion.getBold() : FontWeight.Companion.getMedium();
                ChipLabelText.chipText(label, weight, null, composer, 0);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
        } else if (chipStyle == 1) {
            final Composer composer;
            final int changed;
            final TextStyle baseStyle;
            composer = (Composer) p1;
            changed = (Integer) p2;
            // The skip test requires bit 4 set, bit 0 clear and a composer that allows skipping.
            // For example, flags 16 pass the test and flags 17 do not, because bit 0 is set.
            if ((changed & 0x11) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(2125666222, changed, -1, "com.example.tgwsproxy.ui.LogFilterChip.<anonymous> (LogsTab.kt:172)");
                }
                // The typography lookup gets its own nested trace section, which closes before the
                // chip text is drawn, so these start and end calls must stay paired around
                // getTypography.
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                }
                // labelSmall from the current MaterialTheme typography becomes the base style that
                // this branch hands to chipText.
                baseStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall();
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
                FontWeight weight = selected ? FontWeight.Companion.getBold() : FontWeight.Companion.getMedium();
                // Unlike the other branches, this one passes baseStyle instead of null.
                ChipLabelText.chipText(label, weight, baseStyle, composer, 0);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
        } else {
            // This branch matches style 0 apart from its trace key and name.
            final Composer composer;
            final int changed;
            composer = (Composer) p1;
            changed = (Integer) p2;
            if ((changed & 0x11) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(918524062, changed, -1, "com.example.tgwsproxy.ui.PoolChip.<anonymous> (SettingsTab.kt:466)");
                }
                FontWeight weight = selected ? FontWeight.Companion.getBold() : FontWeight.Companion.getMedium();
                ChipLabelText.chipText(label, weight, null, composer, 0);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
        }
        // Every branch returns Unit, including one that skipped.
        return kotlin.Unit.INSTANCE;
    }
}
