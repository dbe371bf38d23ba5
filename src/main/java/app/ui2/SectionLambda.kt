package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import functions.ComposeFunction3

class SectionLambda(
    val content: ComposeFunction3,
    val kind: Int): ComposeFunction3 {
    /**
     * The incoming scope argument is ignored; content receives the scope of the Row or Column
     * built here.
     */
    private val body: @Composable (Any?) -> Unit = { _ ->
        when (kind) {
            // Content always gets 6 as its change flags, whatever flags the caller passed.
            0 -> Row(Modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) { content.invoke(this, currentComposer, 6) }
            else -> Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                // Any kind other than 0 puts this divider, in outlineVariant at 30% alpha, above
                // content.
                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = .3f))
                content.invoke(this, currentComposer, 6)
            }
        }
    }

    // The compiled composable body takes the scope, the composer and the change flags as plain arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A cast to a three-argument function type fails on a ComposableLambda (it counts as two).
        (body as Any as ComposableLambda)(p1, p2 as Composer, p3 as Int)
        return Unit
    }
}
