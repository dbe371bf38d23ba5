@file:JvmName("TextRowComposable")

package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A settings row that only TextRowRecomposer calls: a label, a text field and a switch. Each edit
 * reports the value and the switch together.
 */
@Composable
fun TextRow(text: String, checked: Boolean, value: String, onChange: (String, Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text)
        Spacer(Modifier.width(8.dp))
        OutlinedTextField(value, { onChange(it, checked) }, Modifier.weight(1f), singleLine = true)
        Spacer(Modifier.width(8.dp))
        Switch(checked, { onChange(value, it) })
    }
}
