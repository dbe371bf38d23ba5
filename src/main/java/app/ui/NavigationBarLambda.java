/*
 * Lays out the contents of a constraint-aware box. It takes the maximum width, splits the inset
 * track evenly among the items and puts the indicator selectedFraction item widths from the start.
 * It then passes that geometry, along with the colors, items and onSelect, to
 * NavigationBarContentKt.NavigationBarSurface.
 */
package app.ui;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.List;

public final class NavigationBarLambda implements Function3 {
    public final List items;
    /**
     * The indicator position measured in item widths: 1.5 puts it halfway between the second and
     * third item.
     */
    public final float selectedFraction;
    public final long indicatorColor;
    public final boolean animated;
    public final long containerColor;
    public final long contentColor;
    public final long selectedColor;
    public final long unselectedColor;
    public final Function1 onSelect;

    public NavigationBarLambda(List items, float selectedFraction, long indicatorColor, boolean animated,
            long containerColor, long contentColor, long selectedColor, long unselectedColor, Function1 onSelect) {
        this.items = items;
        this.selectedFraction = selectedFraction;
        this.indicatorColor = indicatorColor;
        this.animated = animated;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        BoxWithConstraintsScope boxWithConstraints = (BoxWithConstraintsScope) scopeArg;
        Composer c = (Composer) composerArg;
        int flags = ((Integer) changedArg).intValue();
        boxWithConstraints.getClass();
        // The 2 and 4 bits record whether the scope changed. If neither is set, the composer is
        // asked, which sets 4 when the scope changed and 2 when it did not.
        if ((flags & 6) == 0) {
            flags |= c.changed(boxWithConstraints) ? 4 : 2;
        }
        // The body is skipped only when masking with 19 leaves 18, meaning the 1 bit is clear and
        // the 2 and 16 bits are set, and the composer allows skipping.
        if ((flags & 19) == 18 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1419512255, flags, -1, "com.amurcanov.tgwsproxy.ProxyNavigationBar.<anonymous> (MainActivity.kt:414)");
            }
            float padding = 8;
            // Track width is the bar's max width minus the inset on both sides.
            float trackW = NavigationBarContentKt.maxWidthOf(boxWithConstraints) - 2 * padding;
            // With a max width of 400 and 4 items, the track is 384 and each item 96. This is
            // float division, so an empty list gives a non-finite width rather than an exception.
            float itemW = trackW / items.size();
            // Continuing the example, a selectedFraction of 1.5 gives 96 * 1.5 + 8 = 152.
            float indicatorOffset = itemW * selectedFraction + padding;
            float shadowElevation = animated ? 10 : padding;
            NavigationBarContentKt.NavigationBarSurface(indicatorOffset, itemW, indicatorColor, shadowElevation, containerColor, contentColor, padding, items, selectedFraction, selectedColor, unselectedColor, onSelect, c, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
