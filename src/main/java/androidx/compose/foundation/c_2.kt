package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

// Modifier.clickable under the name the compiled-form bodies use (no role); a bit set in mask keeps
// the default (4 enabled, 8 onClickLabel).
object c_2 {
    fun b(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int) =
        modifier.clickable(
            interactionSource, indication, if (mask and 4 != 0) true else enabled,
            if (mask and 8 != 0) null else onClickLabel, null, onClick
        )
}
