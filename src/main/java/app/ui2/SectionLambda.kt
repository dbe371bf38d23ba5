package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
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
            0 -> Row(c_2.d(Modifier, 1.0f), horizontalArrangement = u.k_2.c, verticalAlignment = Alignment.CenterVertically) { content.invoke(this, currentComposer, 6) }
            else -> Column(verticalArrangement = u.h_2(12.dp), horizontalAlignment = Alignment.Start) {
                // Any kind other than 0 puts this element, in colour B at 30% alpha, above
                // content.
                i0.a0_2.a(color = MaterialTheme.colorScheme.B.copy(alpha = .3f))
                content.invoke(this, currentComposer, 6)
            }
        }
    }

    // The compiled composable body takes the scope, the composer and the change flags as plain arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        (body as Any as (Any?, Composer, Int) -> Unit)(p1, p2 as Composer, p3 as Int)
        return Unit
    }
}
