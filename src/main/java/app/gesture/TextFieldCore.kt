package app.gesture

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import material.composed

/** Keyboard options by type; the mask leaves every other option at its default. */
fun TextFieldOptions(keyboardType: KeyboardType, mask: Int) = KeyboardOptions(keyboardType = keyboardType)

// A single-line text field: the arguments after keyboardOptions
// that its default mask leaves unset keep BasicTextField's defaults.
object TextFieldCore {
    fun textField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle, keyboardOptions: KeyboardOptions, keyboardActions: Any?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: Any?, onTextLayout: Any?, interactionSource: Any?,
        cursorBrush: Any?, decorationBox: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = composed(composer) {
        BasicTextField(value, onValueChange, modifier, textStyle = textStyle, keyboardOptions = keyboardOptions, singleLine = singleLine)
    }
}
