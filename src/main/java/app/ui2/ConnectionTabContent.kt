package app.ui2

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.amurcanov.tgwsproxy.R

class ConnectionTabContent(
    val settings: MutableInteractionSource,
    val connected: Boolean,
    val onPrimaryAction: () -> Unit,
    val onStartGeneric: () -> Unit,
    val statusText: String,
    val btnScale: State<Float>,
    val btnTextColor: State<Color>,
    val selectedTab: MutableState<String>,
    val ctx: Context,
    val link: String,
    val footerText: String,
    val turboRunning: State<Boolean>,
    val showAdHint: State<Boolean>,
    val remainingSec: State<Int>,
    val errLog: State<String>
) : @Composable (ColumnScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: ColumnScope) {
        val base: Modifier = Modifier
        val outerModifier = base.fillMaxWidth(1.0f)
        val alignment = Alignment.Companion
        val centerHorizontally = alignment.CenterHorizontally
        // Both columns use this same 12 dp gap, so changing it changes both.
        val largeGap = 12f
        val outerSpacing = Dp(largeGap).value

        // Outer column: logo, status text and the controls below
        Column(outerModifier, Arrangement.spacedBy(outerSpacing.dp), centerHorizontally) {
        val painter = painterResource(R.drawable.ic_telegram_logo)
        val btnShape = RoundedCornerShape(Dp(40f))
        val logoModifier = base.size(Dp(180f)).clip(btnShape)
        // Tapping the logo runs the primary action while connected and the generic start
        // otherwise.
        val onLogoClick = if (connected) onPrimaryAction else onStartGeneric
        val clickableLogo = logoModifier.clickable(settings, null, onClick = onLogoClick)
            .scale(btnScale.value)
        var filter: ColorFilter? = null
        // Greyscale the logo while not connected
        if (!connected) {
            val matrix = ColorMatrix()
            matrix.setToSaturation(0.0f)
            filter = ColorFilter.colorMatrix(matrix)
        }
        // A disconnected logo is drawn at 0.52 alpha as well as greyscale, while a connected one
        // is drawn at full alpha with no filter.
        Image(painter, null, clickableLogo, alpha = if (connected) 1.0f else 0.52f, colorFilter = filter)

        val statusStyle = MaterialTheme.typography.bodyMedium
        val bold = FontWeight.Bold
        val statusColor = btnTextColor.value
        val statusAlign: TextAlign? = TextAlign.Center
        Text(statusText, color = statusColor, fontWeight = bold, textAlign = statusAlign, style = statusStyle)

        // Inner column: connect button, tab row, status block and link surface
        val innerModifier = base.fillMaxWidth(1.0f)
        val innerSpacing = Dp(largeGap).value
        Column(innerModifier, Arrangement.spacedBy(innerSpacing.dp), alignment.Start) {

        // The button is enabled only while the turbo state reports running.
        val buttonEnabled = turboRunning.value
        val buttonModifier = base.fillMaxWidth(1.0f).height(Dp(52f))
        val cornerSize = 24f
        val buttonShape = RoundedCornerShape(Dp(cornerSize))
        val buttonColors = ButtonDefaults.buttonColors(
            MaterialTheme.colorScheme.primaryContainer,
            MaterialTheme.colorScheme.onPrimaryContainer,
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.25f)
        )
        // The cached click lambda is rebuilt only when an input it captures changes, or on first
        // composition.
        val buttonClick = remember(selectedTab, ctx, link) { PrimaryButtonAction(ctx, link, selectedTab, 0) }
        Button(buttonClick, buttonModifier, buttonEnabled, buttonShape, buttonColors) {
            ConnectionTabComposables.applyInTelegramLambda.invoke(this, currentComposer, 0)
        }

        // Tab switcher row
        val rowModifier = base.fillMaxWidth(1.0f)
        val rowSpacing = Dp(8f).value
        Row(rowModifier, Arrangement.spacedBy(rowSpacing.dp), alignment.Top) {

        // Tab selection is keyed by exact string, so any other value leaves both tabs unselected.
        val packagesSelected = selectedTab.value == "packages"
        val tabHeight = 48f
        val packagesModifier = base.weight(1.0f).height(Dp(tabHeight))
        // Each tab checks selectedTab again because its remembered lambda sits in its own slot.
        // The packages tab passes 0 and the link tab passes 1.
        val packagesClick = remember(selectedTab) { BooleanToggleAction(selectedTab, 0) }
        ProxyButton("Пакеты", packagesSelected, false, packagesModifier, packagesClick as () -> Unit)

        val linkSelected = selectedTab.value == "link"
        val linkModifier = base.weight(1.0f).height(Dp(tabHeight))
        val linkClick = remember(selectedTab) { BooleanToggleAction(selectedTab, 1) }
        ProxyButton("Ссылка", linkSelected, false, linkModifier, linkClick as () -> Unit)
        // This closes the tab row only; the status block and surface below belong to the inner
        // column.
        }

        StatusBlock(showAdHint.value, remainingSec.value, errLog.value, footerText)

        val roundedShape = RoundedCornerShape(Dp(cornerSize))
        val surfaceColor = MaterialTheme.colorScheme.surface
        val borderStroke = BorderStroke(
            Dp(1f),
            MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
        )
        val surfaceModifier = base.fillMaxWidth(1.0f).height(Dp(56f))
        // The surface action captures only ctx and link, so a tab switch does not rebuild it.
        val surfaceClick = remember(ctx, link) { CopyToClipboardAction(ctx, link, 0) }
        // link is passed in so the content follows the current value.
        Surface(
            surfaceClick as () -> Unit, surfaceModifier, shape = roundedShape, color = surfaceColor, border = borderStroke,
            content = InfoTabLambda(link, 0) as @Composable () -> Unit
        )
        }
        }
    }
}
