package i0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import material.AppText

// Text with a packed colour; the rest as AppText.
object m2_2 {
    @JvmStatic @JvmName("b")
    fun b(text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?,
          fontFamily: Any?, letterSpacing: Long, textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long,
          overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
          changed1: Int, default: Int) =
        AppText.text(text, modifier, Color(color.toULong()), fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}
