@file:JvmName("ChipLabelText")

package app.ui2

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// ChipLabel's Text: Java cannot call material3 Text, whose JVM name carries a hyphen.
@Composable
fun chipText(label: String, weight: FontWeight, style: TextStyle?) {
    Text(label, fontWeight = weight, style = style ?: LocalTextStyle.current)
}
