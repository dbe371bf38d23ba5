/*
 * Builds the rows of a context menu. ContextMenuItemContent is the stored item body; the menu
 * invokes it with its colours and composer. It resolves the label, checks it and then draws
 * ContextMenuItem in that same composer. ContextMenuItem lays out one clickable row at the
 * ContextMenuDefaults sizes and paddings, with a single line of text whose colour depends on the
 * enabled flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.contextmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.gesture.ItemLabel
import material.composed

/**
 * One menu item as ContextMenuScope.addItem stores it: resolves the label, which must not be
 * blank, and draws the item in the menu's colours.
 */
class ContextMenuItemContent(
    private val label: ItemLabel,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val onClick: () -> Unit
) : (ContextMenuColors, Composer, Int) -> Unit {
    override fun invoke(colors: ContextMenuColors, composer: Composer, changed: Int) {
        // The label is itself a compiled composable, resolved in the caller's composer with
        // changed flags of 0.
        val resolvedLabel = label(composer, 0)
        // A blank label throws IllegalStateException before anything is drawn.
        check(resolvedLabel.isNotBlank()) { "Label must not be blank" }
        composed(composer) { ContextMenuItem(resolvedLabel, enabled, colors, modifier, onClick) }
    }
}

/** Foundation's ContextMenuItem (internal there): a clickable row of one line of text. */
@Composable
fun ContextMenuItem(label: String, enabled: Boolean, colors: ContextMenuColors, modifier: Modifier, onClick: () -> Unit) {
    // Because clickable comes before padding, the click area includes the padding. The row fills
    // the width but stays between the menu's minimum and maximum widths, and its height is at
    // least the item height.
    Row(
        verticalAlignment = ContextMenuDefaults.ItemAlignment,
        modifier = modifier
            .clickable(enabled = enabled, onClickLabel = label, onClick = onClick)
            .fillMaxWidth()
            .sizeIn(minWidth = ContextMenuDefaults.MenuMinWidth.dp, maxWidth = ContextMenuDefaults.MenuMaxWidth.dp, minHeight = ContextMenuDefaults.ItemHeight.dp)
            .padding(horizontal = ContextMenuDefaults.ItemPaddingHorizontal.dp, vertical = ContextMenuDefaults.ItemPaddingVertical.dp)
    ) {
        // weight(1f, true) lets the text take the row's remaining width, and maxLines = 1 keeps it
        // to one line. The colour longs from ContextMenuColors are read as packed Color values.
        BasicText(
            text = label,
            style = TextStyle(
                color = Color((if (enabled) colors.textColor else colors.disabledTextColor).toULong()),
                fontSize = TextUnit(ContextMenuDefaults.TextSize),
                fontWeight = ContextMenuDefaults.TextWeight,
                letterSpacing = TextUnit(ContextMenuDefaults.LetterSpacing),
                textAlign = TextAlign(ContextMenuDefaults.TextAlignment)
            ),
            maxLines = 1,
            modifier = Modifier.weight(1f, true)
        )
    }
}
