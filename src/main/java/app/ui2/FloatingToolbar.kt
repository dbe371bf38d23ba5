package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.StateInitializer
import kotlinx.coroutines.CoroutineScope
import material.composed

// Width of the open menu in dp; the toolbar keeps it while closed, with its button at the outer end.
private const val TOOLBAR_WIDTH = 248f

/**
 * The appearance toolbar: a palette button floating at the screen's end edge that opens the menu of
 * theme, dynamic colours, colour theme and language. Dragging the button moves the toolbar up or down,
 * kept within the screen.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FloatingToolbar(
    themeMode: String,
    onThemeSelected: (String) -> Unit,
    dynamicColors: Boolean,
    onDynamicColorsToggled: (Boolean) -> Unit,
    customTheme: String,
    onCustomThemeSelected: (String) -> Unit,
    modifier: Modifier?,
) {
    val density = LocalDensity.current
    BoxWithConstraints((modifier ?: Modifier).fillMaxSize().windowInsetsPadding(WindowInsets.safeDrawing)) {
        val expandedState = remember { mutableStateOf(false) }
        val alignedToEnd = remember(calculation = StateInitializer(4)) as MutableState<Boolean>
        // Below 0 until placed: FloatAnimationCoroutine then puts the toolbar a quarter down the screen.
        val offsetY = remember(calculation = StateInitializer(3)) as MutableFloatState
        val buttonHeight = remember { mutableFloatStateOf(0f) }
        val menuHeight = remember { mutableFloatStateOf(0f) }
        val screenHeight = constraints.maxHeight.toFloat()
        val gap = 8.dp
        // The button, and the menu below it while it is open, stay above the bottom edge.
        val menuSpace = if (expandedState.value) menuHeight.floatValue + with(density) { gap.toPx() } else 0f
        val maxOffset = (screenHeight - buttonHeight.floatValue - menuSpace).coerceAtLeast(0f)
        LaunchedEffect(maxOffset) {
            (FloatAnimationCoroutine(screenHeight / 4, 0f, maxOffset, offsetY, null) as suspend CoroutineScope.() -> Unit)()
        }
        val placement = ToolbarOffsetProvider(density, constraints.maxWidth.toFloat(), 0f, TOOLBAR_WIDTH, alignedToEnd, offsetY)
        Column(
            modifier = Modifier.offset(placement as Density.() -> IntOffset).width(TOOLBAR_WIDTH.dp),
            horizontalAlignment = if (alignedToEnd.value) Alignment.End else Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(gap),
        ) {
            Surface(
                onClick = { expandedState.value = !expandedState.value },
                modifier = Modifier
                    .onGloballyPositioned(remember { HeightMeasurer(buttonHeight, 1) } as (LayoutCoordinates) -> Unit)
                    .pointerInput(maxOffset) { DragGestureHandler(0f, maxOffset, offsetY).invoke(this) },
                shape = CircleShape,
                color = MaterialTheme.colorScheme.primaryContainer,
                shadowElevation = 8.dp,
            ) {
                ThemeIconContent(12.dp, 12.dp)()
            }
            AnimatedVisibility(
                visible = expandedState.value,
                content = FloatingToolbarContent(
                    menuHeight, TOOLBAR_WIDTH, themeMode, onThemeSelected, expandedState, dynamicColors,
                    onDynamicColorsToggled, customTheme, onCustomThemeSelected,
                ) as @Composable AnimatedVisibilityScope.() -> Unit,
            )
        }
    }
}

/** FloatingToolbarContent's card: the rounded surface around SettingsContent, [edge] dp wide. */
@Composable
fun ToolbarMenuSurface(
    modifier: Modifier,
    edge: Float,
    themeMode: String,
    onThemeSelected: (String) -> Unit,
    menuState: MutableState<Boolean>,
    dynamicColors: Boolean,
    onDynamicColorsToggled: (Boolean) -> Unit,
    customTheme: String,
    onCustomThemeSelected: (String) -> Unit,
) {
    // The container colour comes from the colour scheme, so a scheme change recomposes this body.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(32.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
        tonalElevation = 4.dp,
        shadowElevation = 8.dp,
    ) {
        SettingsContent(
            edge.dp, themeMode, onThemeSelected, menuState, dynamicColors, onDynamicColorsToggled,
            customTheme, onCustomThemeSelected,
        )
    }
}

/** One choice in the menu: an optional icon and a title, highlighted while [selected]. */
@Composable
fun ThemeOption(iconRes: Int? = null, title: String, selected: Boolean, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    val contentColor = if (selected) colors.onPrimaryContainer else colors.onSurface
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(if (selected) colors.primaryContainer else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconRes != null) {
            Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(18.dp), tint = contentColor)
            Spacer(Modifier.width(10.dp))
        }
        Text(
            text = title,
            color = contentColor,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** A colour swatch of the palette [name]; tapping it selects that palette. The ring marks the selected one. */
@Composable
fun PaletteCircle(name: String, color: Long, selectedName: String, onSelect: (String) -> Unit) {
    val selected = name == selectedName
    val colors = MaterialTheme.colorScheme
    Spacer(
        Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(Color(color))
            .border(if (selected) 3.dp else 1.dp, if (selected) colors.primary else colors.outlineVariant, CircleShape)
            .semantics { contentDescription = name }
            .clickable { onSelect(name) },
    )
}

// Java cannot box or unbox Compose's value classes; the toolbar's Java pieces go through these.
fun intOffsetOf(x: Int, y: Int): Any = IntOffset(x, y)

fun dragY(drag: Any) = (drag as Offset).y

fun heightOf(coordinates: LayoutCoordinates) = coordinates.size.height.toFloat()

/** FloatingToolbar as the compiled-form MainContentLambda calls it, with its composer. */
@JvmName("floatingToolbarWithComposer")
fun FloatingToolbar(
    themeMode: String,
    onThemeSelected: (String) -> Unit,
    dynamicColors: Boolean,
    onDynamicColorsToggled: (Boolean) -> Unit,
    customTheme: String,
    onCustomThemeSelected: (String) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) = composed(composer) {
    FloatingToolbar(themeMode, onThemeSelected, dynamicColors, onDynamicColorsToggled, customTheme, onCustomThemeSelected, modifier)
}
