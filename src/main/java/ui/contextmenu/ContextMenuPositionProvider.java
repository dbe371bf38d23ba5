/*
 * Places the popup at the anchor's top-left plus a fixed offset, and lets alignPopupAxis fit each
 * axis against the window and popup sizes.
 */
package ui.contextmenu;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;
import packed.PopupPositionProvider;

import static androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider_androidKt.alignPopupAxis;

public final class ContextMenuPositionProvider implements PopupPositionProvider {

    /**
     * Packs x in the high 32 bits and y in the low 32, as IntOffset does.
     */
    public final long offset;

    public ContextMenuPositionProvider(long j) {
        this.offset = j;
    }

    @Override
    public final long calculatePosition_llwVHH4(IntRect intRect, long j, LayoutDirection layoutDirection, long j2) {
        // Only the horizontal axis depends on layout direction; the vertical axis always passes
        // true.
        boolean z = layoutDirection == LayoutDirection.Ltr;
        long j3 = this.offset;
        return IntOffsetKt.IntOffset(alignPopupAxis(intRect.getLeft() + (int) (j3 >> 32), (int) (j2 >> 32), (int) (j >> 32), z), alignPopupAxis(intRect.getTop() + (int) j3, (int) j2, (int) j, true));
    }
}
