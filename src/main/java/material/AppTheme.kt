package material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// The theme's colours and type as the compiled-form bodies read them, with their composer.
object AppTheme {
    fun colors(composer: Composer): ColorScheme = composed(composer) { MaterialTheme.colorScheme }
    fun typography(composer: Composer): Typography = composed(composer) { MaterialTheme.typography }
}

/** Runs a composable block in the given composer, as a compiled-form caller does. */
@Suppress("UNCHECKED_CAST")
fun <T> composed(composer: Composer, block: @Composable () -> T): T = (block as (Composer, Int) -> T)(composer, 0)
