/*
 * Adapts material3 Text and Icon to the argument lists that compiled-form bodies pass. Text picks
 * each argument by the default mask and runs through composed in the caller's composer. Icon hands
 * its arguments, composer and flags straight to material3's Icon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * Text as the compiled-form bodies call it. default is Text's own mask of arguments left at their
 * defaults (bit 1 modifier, 2 color, 3 fontSize, 5 fontWeight, 9 textAlign, 10 lineHeight,
 * 12 softWrap, 13 maxLines, 16 style); sizes come packed.
 */
object AppText {
    @JvmStatic @JvmName("text")
    fun text(
        text: String?, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composed(composer) {
        // A clear bit means the caller supplied that argument. For example, default = 0b100 (bit 2
        // set) leaves color at Color.Unspecified, while clear bits 1 and 3 still pass the modifier
        // and fontSize.
        fun given(bit: Int) = default and (1 shl bit) == 0
        // The packed fontSize and lineHeight longs are rebuilt as TextUnit, and a null text draws
        // as an empty string. fontFamily, letterSpacing, overflow and minLines are not forwarded,
        // so Text keeps its own defaults for them.
        Text(
            text ?: "",
            if (given(1) && modifier != null) modifier else Modifier,
            color = if (given(2)) color else Color.Unspecified,
            fontSize = if (given(3)) TextUnit(fontSize) else TextUnit.Unspecified,
            fontWeight = if (given(5)) fontWeight else null,
            textAlign = if (given(9)) textAlign else null,
            lineHeight = if (given(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
            softWrap = if (given(12)) softWrap else true,
            maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
            style = if (given(16) && style != null) style else LocalTextStyle.current,
        )
    }
}

// Icon(imageVector, contentDescription, modifier, tint).
object Icon {
    fun icon(vector: ImageVector, description: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, default: Int) =
        androidx.compose.material3.Icon(vector, description, modifier, tint, composer, changed, default)
}
