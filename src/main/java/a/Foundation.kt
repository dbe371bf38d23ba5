package a

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import material.composed

// Spacer(modifier) with the composer, as TabContentLambda calls it.
object b_2 {
    @JvmStatic
    fun c(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) { Spacer(modifier) }
}
