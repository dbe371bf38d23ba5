package a

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import material.composed

// Spacer, vertical scrolling and its state, under the names the compiled-form bodies use.
object b_2 {
    @JvmStatic
    fun c(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) { Spacer(modifier) }
}

object a_2 {
    fun K(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
    fun C(composer: Composer): ScrollState = composed(composer) { rememberScrollState() }
}
