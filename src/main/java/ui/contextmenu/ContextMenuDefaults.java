/*
 * Size, spacing, alignment and text constants for context menu layout; dimensions are Dp floats
 * and text sizes are packed sp longs.
 */
package ui.contextmenu;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.font.FontWeight;
import packed.TextAlign;
import packed.Dp;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class ContextMenuDefaults {

    /**
     * Item widths are bounded between 112 and 280 dp.
     */
    public static final float MenuMinWidth = Dp.constructor_impl(112);

    public static final float MenuMaxWidth = Dp.constructor_impl(280);

    public static final float ItemHeight = Dp.constructor_impl(48);

    public static final float DividerHeight = Dp.constructor_impl(3);

    public static final float IconSpacing = Dp.constructor_impl(4);

    public static final Alignment.Vertical ItemAlignment = Alignment.Companion.getCenterVertically();

    /**
     * Holds the packed int for start alignment, not a TextAlign object.
     */
    public static final int TextAlignment = TextAlign.Companion.getStart_e0LSkKk();

    public static final float ItemPaddingHorizontal = Dp.constructor_impl(12);

    public static final float ItemPaddingVertical = Dp.constructor_impl(8);

    public static final long TextSize = TextUnitKt.getSp(14);

    public static final FontWeight TextWeight = FontWeight.Companion.getMedium();

    public static final long TitleSize;

    public static final long LetterSpacing;

    static {
        // Assigned in the static initializer, which runs after the field initializers above, in
        // order.
        TitleSize = TextUnitKt.getSp(20);
        LetterSpacing = TextUnitKt.getSp(0.1f);
    }
}
