/*
 * Draws a bottom navigation bar. NavigationBarSurface turns the dp sizes and Long colours it
 * receives into Dp and Color, wraps everything in a rounded, bordered Surface, then builds a
 * NavigationBarContent and invokes it straight away. The content stacks an indicator Surface under
 * a Row of equally weighted items. selectedIndex is a Float, so while the selection moves between
 * two items both are partly highlighted: their tint is blended, and the label weight switches past
 * a threshold.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlin.math.abs

/**
 * Holds only immutable inputs, so each new value, such as a moving selectedIndex, arrives in a new
 * instance. Items are matched to selectedIndex by their list position.
 */
class NavigationBarContent(
    val horizontalPadding: Dp,
    val barHeight: Dp,
    val indicatorColor: Color,
    val itemSpacing: Dp,
    val items: List<NavItem>,
    val selectedIndex: Float,
    val selectedColor: Color,
    val unselectedColor: Color,
    val onItemClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The box is fixed at 72dp. The indicator and the Row each take 6dp vertical padding from
        // it, so both are 60dp tall and line up.
        Box(modifier = Modifier.fillMaxWidth().height(Dp(72f))) {
            // Sliding indicator behind the items
            Surface(
                modifier = Modifier
                    .offset(x = horizontalPadding, y = Dp(0f))
                    .padding(vertical = Dp(6f))
                    .width(barHeight)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(Dp(22f)),
                color = indicatorColor,
                content = {}
            )
            // Declared after the indicator, so it draws on top of it. itemSpacing is taken off
            // both sides before the items share the remaining width.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = itemSpacing, vertical = Dp(6f))
            ) {
                items.forEachIndexed { i, navItem ->
                    // 1 for the selected item, fading to 0 one position away
                    val fraction = (1.0f - abs(i - selectedIndex)).coerceIn(0.0f, 1.0f)
                    // With selectedIndex 1.3, item 1 gets fraction 0.7, a colour 70% of the way to
                    // selectedColor. Item 2 gets 0.3. Item 0 gets 1 − 1.3, clamped to 0, so it is
                    // plain unselectedColor.
                    val color = lerp(unselectedColor, selectedColor, fraction)
                    // Keyed on the callback and the index, so the action from itemClickAction is
                    // rebuilt only when one of these changes, not on every frame of a sliding
                    // selection.
                    val onClick = remember(onItemClick, i) { itemClickAction(onItemClick, i) }
                    // clip comes before clickable, so the ripple stays inside the same 22dp
                    // rounded shape the indicator uses.
                    Column(
                        modifier = Modifier
                            .weight(1.0f)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(Dp(22f)))
                            .clickable(onClick = onClick),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(navItem.icon, navItem.label, Modifier.size(Dp(22f)), tint = color)
                        Spacer(Modifier.height(Dp(4f)))
                        // At most one item can pass 0.55, because two positions cannot both lie
                        // within 0.45 of selectedIndex. With 1.3, item 1 (0.7) is SemiBold and
                        // item 2 (0.3) stays Medium.
                        Text(
                            text = navItem.label,
                            color = color,
                            fontWeight = if (fraction > 0.55f) FontWeight.SemiBold else FontWeight.Medium,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * NavigationBarLambda's bar: the bordered rounded Surface, full width, around the sliding indicator and
 * the items. Sizes are in dp and colours ARGB, as the Java caller holds them.
 */
@Composable
fun NavigationBarSurface(
    indicatorOffset: Float,
    itemWidth: Float,
    indicatorColor: Long,
    shadowElevation: Float,
    containerColor: Long,
    contentColor: Long,
    inset: Float,
    items: List<NavItem>,
    selectedFraction: Float,
    selectedColor: Long,
    unselectedColor: Long,
    onSelect: (Int) -> Unit,
) {
    // Supplies the 28dp container, the shadow and the 1dp border. The border colour comes from the
    // indicatorColor argument.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        color = Color(containerColor.toULong()),
        shadowElevation = shadowElevation.dp,
        border = BorderStroke(1.dp, Color(indicatorColor.toULong())),
    ) {
        // Arguments map by position: indicatorOffset is the indicator's x offset, itemWidth its
        // width and contentColor its fill. inset becomes the Row's padding, and selectedFraction
        // becomes selectedIndex.
        NavigationBarContent(
            indicatorOffset.dp, itemWidth.dp, Color(contentColor.toULong()), inset.dp, items, selectedFraction,
            Color(selectedColor.toULong()), Color(unselectedColor.toULong()), onSelect,
        )()
    }
}

// Java cannot read a Dp; NavigationBarLambda takes the scope's width, in dp, through this.
fun maxWidthOf(scope: BoxWithConstraintsScope) = scope.maxWidth.value
