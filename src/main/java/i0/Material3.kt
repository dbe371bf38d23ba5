@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import material.AppText
import material.composed

// material3 under the names the compiled-form bodies use: colours come packed in Longs.

/**
 * The colour scheme's roles that the bodies read: a primary, c primaryContainer, d onPrimaryContainer,
 * p surface, q onSurface, r surfaceVariant, A outline, B outlineVariant.
 */
class l_2(scheme: ColorScheme) {
    @JvmField val a = scheme.primary.value.toLong()
    @JvmField val c = scheme.primaryContainer.value.toLong()
    @JvmField val d = scheme.onPrimaryContainer.value.toLong()
    @JvmField val p = scheme.surface.value.toLong()
    @JvmField val q = scheme.onSurface.value.toLong()
    @JvmField val r = scheme.surfaceVariant.value.toLong()
    @JvmField val A = scheme.outline.value.toLong()
    @JvmField val B = scheme.outlineVariant.value.toLong()
}

/** The type scale's styles that the bodies read: f headlineSmall, k bodyMedium. */
class TypeScale(typography: Typography) {
    @JvmField val f: TextStyle = typography.headlineSmall
    @JvmField val k: TextStyle = typography.bodyMedium
}

object n_2 {
    @JvmField val a = compositionLocalWithComputedDefaultOf { l_2(LocalColorScheme.currentValue) }
}

object o1_2 {
    fun b(composer: Composer) = composed(composer) { l_2(MaterialTheme.colorScheme) }
    fun c(composer: Composer) = composed(composer) { TypeScale(MaterialTheme.typography) }
}

private fun color(packed: Long) = Color(packed.toULong())

// Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content);
// bit 3 of default leaves contentColor to the surface.
object d2 {
    fun a(modifier: Modifier, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
          border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int) = composed(composer) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        if (default and 8 != 0) {
            Surface(modifier, shape, color(color), tonalElevation = Dp(tonalElevation), shadowElevation = Dp(shadowElevation), border = border, content = body)
        } else {
            Surface(modifier, shape, color(color), color(contentColor), Dp(tonalElevation), Dp(shadowElevation), border, body)
        }
    }

    // The clickable Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation,
    // shadowElevation, border, interactionSource, content); bit 2 of default leaves it enabled, bit 5
    // leaves contentColor to the surface.
    fun b(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, color: Long, contentColor: Long,
          tonalElevation: Float, shadowElevation: Float, border: BorderStroke?, interactionSource: MutableInteractionSource?,
          content: Any, composer: Composer, changed: Int, default: Int) = composed(composer) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        val surfaceColor = color(color)
        Surface(
            onClick, modifier, enabled || default and 4 != 0, shape, surfaceColor,
            if (default and 32 != 0) contentColorFor(surfaceColor) else color(contentColor),
            Dp(tonalElevation), Dp(shadowElevation), border, interactionSource, body
        )
    }
}

// Text with a packed colour; the rest as AppText.
object m2_2 {
    @JvmStatic @JvmName("b")
    fun b(text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?,
          fontFamily: Any?, letterSpacing: Long, textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long,
          overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
          changed1: Int, default: Int) =
        AppText.text(text, modifier, color(color), fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

// HorizontalDivider(modifier, thickness, color); bits 1 and 2 of default leave the first two as they are.
object a0_2 {
    fun a(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) = composed(composer) {
        HorizontalDivider(modifier ?: Modifier, if (default and 2 != 0) 1.dp else Dp(thickness), color(color))
    }
}

// Button(onClick, modifier, enabled, shape, colors, …, content); bit 2 of default leaves it enabled,
// bit 4 leaves the default colours.
object j_2 {
    fun a(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: Any?, elevation: Any?, border: Any?,
          contentPadding: Any?, content: @Composable RowScope.() -> Unit, composer: Composer, changed: Int, default: Int) =
        composed(composer) {
            Button(
                onClick, modifier, enabled || default and 4 != 0, shape,
                if (default and 16 != 0) ButtonDefaults.buttonColors() else colors as ButtonColors, content = content
            )
        }
}

// ButtonDefaults: a the content padding; a(…) buttonColors(container, content, disabled container,
// disabled content).
object b_2 {
    @JvmField val a = ButtonDefaults.ContentPadding

    fun a(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
          composer: Composer, changed: Int, default: Int): ButtonColors = composed(composer) {
        ButtonDefaults.buttonColors(color(containerColor), color(contentColor), color(disabledContainerColor), color(disabledContentColor))
    }
}
