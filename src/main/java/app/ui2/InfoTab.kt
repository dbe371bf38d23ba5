/*
 * Builds the info tab as a scrolling column with the hero card, the layout from InfoTabLayout and
 * a section card, followed by dialogs that are composed only while their state asks for them. The
 * states helpExpanded, donateVisible and update are remembered in infoTab and captured by the
 * action objects, so a change from a tile or button recomposes the tab and brings a dialog in or
 * out. updateCheckAction runs the update check inside coroutineScope and resets its progress flag
 * in finally. The tiles and link rows wrap ComposableSlot in a Surface, and the slot's kind picks
 * the layout.
 */
package app.ui2

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.AppReleaseInfo
import app.ui.SettingsStore
import app.ui.UpdateChecker
import app.ui.UpdateDialogAction
import android.content.Context
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import functions.ComposeFunction2
import material.composed

/**
 * Tab 3: the hero card with the donate button, the action tiles, the project links, and the
 * help, donate and update dialogs they open.
 */
@Composable
fun infoTab(store: SettingsStore) {
    // The context keys the versionName and reportBody remembers and is also captured by
    // InfoTabLayout, TabContentLambda and both update dialog actions.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val helpExpanded = remember { mutableStateOf(false) }
    val donateVisible = remember { mutableStateOf(false) }
    val checking = remember { mutableStateOf(false) }
    // Starts as null. Any non-null release composes AppUpdateDialogs at the end of infoTab and
    // turns checkEnabled false.
    val update = remember { mutableStateOf<AppReleaseInfo?>(null) }
    // A check opens its dialog only while no update dialog is showing.
    val checkEnabled = remember { derivedStateOf { update.value == null } }
    // getPackageInfo with flags 0 reads only the basic package record. If versionName is null, the
    // empty string is used, so the pill text passed below becomes just "v".
    val versionName = remember(context) { context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "" }
    // Build fields don't change while the process runs, so only a new versionName rebuilds the
    // text. For example, version 1.2 on Android 14 gives "App: 1.2", "Android: 14 (API 34)" and a
    // device line with maker and model.
    val reportBody = remember(versionName) {
        "App: $versionName\nAndroid: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\nDevice: ${Build.MANUFACTURER} ${Build.MODEL}"
    }
    // verticalScroll comes before padding, so the 16 dp and 24 dp insets scroll with the content
    // instead of staying fixed at the edges.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // remember without keys keeps one BooleanToggleAction for the life of the composition, so
        // the hero card receives the same callback instance on every recomposition.
        infoHeroCard(remember { BooleanToggleAction(donateVisible, 5) } as () -> Unit)
        // InfoTabLayout is built as a lambda object and invoked at once with the column scope, the
        // current composer and changed flags of 0.
        InfoTabLayout(versionName, scope, store, context, checkEnabled, reportBody, helpExpanded, checking, "v$versionName", update)
            .invoke(this, currentComposer, 0)
        AppSectionCard { TabContentLambda(context, 1).invoke(this, currentComposer, 0) }
    }
    // While helpExpanded is true the dialog stays composed, and its dismiss request goes to a
    // remembered BooleanToggleAction bound to the same state.
    if (helpExpanded.value) {
        // usePlatformDefaultWidth = false lets the help content set its own width instead of the
        // platform's default dialog width.
        Dialog(remember { BooleanToggleAction(helpExpanded, 3) } as () -> Unit, DialogProperties(usePlatformDefaultWidth = false)) {
            HelpDialogContent(helpExpanded, 0).invoke(currentComposer, 0)
        }
    }
    if (donateVisible.value) {
        donateDialog(remember { BooleanToggleAction(donateVisible, 4) } as () -> Unit)
    }
    // Reading update.value into a local lets the null check smart-cast found, so both actions
    // capture the same release object.
    val found = update.value
    if (found != null) {
        // Both actions capture identical values and differ only in the last argument: 1 for the
        // first callback and 0 for the second.
        AppUpdateDialogs(found, UpdateDialogAction(context, scope, update, store, found, 1), UpdateDialogAction(context, scope, update, store, found, 0))
    }
}

/**
 * The manual check behind the update tile: no wait, the same postpone rule and stored result as
 * the periodic check. It clears inProgress when done, whatever the outcome.
 */
internal suspend fun updateCheckAction(
    label: String,
    settings: SettingsStore,
    context: Context,
    inProgress: MutableState<Boolean>,
    enabledState: State<Boolean>,
    resultState: MutableState<*>,
) {
    // Because of finally, inProgress is cleared on a normal end, on the early return, on an
    // exception and on cancellation alike.
    try {
        // When an update is already held, checkEnabled is false and no check runs, though finally
        // still clears inProgress.
        if (!enabledState.value) return
        // The generic type is erased, so this cast never fails here; a wrong value type would only
        // surface when the state is read as AppReleaseInfo.
        @Suppress("UNCHECKED_CAST")
        val result = resultState as MutableState<AppReleaseInfo?>
        // coroutineScope suspends until every child launched in it completes, so finally runs
        // after the check has finished, not just after it was started.
        coroutineScope {
            // Each call gives the checker fresh counters starting at 0 and 0L. The postponed
            // version and deadline are each read once, from the first value their settings flow
            // emits.
            UpdateChecker(label, settings, context, mutableStateOf(0), mutableStateOf(0L),
                mutableStateOf(settings.postponedVersion.first()), mutableStateOf(settings.postponedUntil.first()), result).run(this)
        }
    } finally {
        inProgress.value = false
    }
}

/**
 * The hero card; its button opens the donate dialog.
 */
@Composable
fun infoHeroCard(onDonate: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // A background luminance below 0.22 counts as dark. In that case the gradient's start color
    // gets alpha 0.55 instead of 0.8.
    val dark = colors.background.luminance() < 0.22f
    // Without start and end offsets, linearGradient spans from the top-left to the bottom-right of
    // the area it fills.
    val brush = Brush.linearGradient(listOf(colors.primaryContainer.copy(alpha = if (dark) 0.55f else 0.8f), colors.surface))
    HeroCard(brush, colors, onDonate, colors.primary, colors.secondaryContainer, colors.secondary.copy(alpha = 0.3f), dark, colors.onSurface).invoke()
}

/**
 * Label of the hero card's button: a heart and "support development".
 */
@Composable
internal fun RowScope.ButtonContent() {
    InfoTabComposables.supportDevelopmentLambda.invoke(this, currentComposer, 0)
}

// The 28-point star that decorates the hero card, built by the dispatcher's shape branch.
val heroDecorShape = GenericShape { size, layoutDirection -> ComposableLambdaDispatcher(8).invoke(this, size, layoutDirection) }

@Composable
@JvmName("heroMetaPill")
fun heroMetaPill(text: String, containerColor: Color, borderColor: Color, modifier: Modifier) {
    // Uses 18 dp corners and a 1 dp border in borderColor. InfoTabLambda kind 2 draws the text,
    // while metaChip uses kind 1.
    Surface(modifier, RoundedCornerShape(18.dp), containerColor, border = BorderStroke(1.dp, borderColor), content = { InfoTabLambda(text, 2).invoke(currentComposer, 0) })
}

@Composable
fun metaChip(text: String) {
    // A circle-shaped chip on surfaceVariant at 70% alpha, with default contentColor and no
    // border.
    Surface(shape = CircleShape, color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f), content = { InfoTabLambda(text, 1).invoke(currentComposer, 0) })
}

@Composable
private fun tileSurface(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // The clickable Surface overload, shared by both action tiles: 24 dp corners, a 55%
    // surfaceVariant fill and a 40% outlineVariant border.
    Surface(onClick, modifier, shape = RoundedCornerShape(24.dp), color = colors.surfaceVariant.copy(alpha = 0.55f),
        border = BorderStroke(1.dp, colors.outlineVariant.copy(alpha = 0.4f)), content = content)
}

// ComposableSlot's tile icon: the icon in a 40 dp box.
fun IconContent(content: ComposeFunction2?, kind: Int) = TileContentLambda(content!!, kind)

/**
 * A square tile (ComposableSlot kind 2): icon above the title and subtitle.
 */
fun infoActionTile(title: String, subtitle: String, modifier: Modifier, onClick: () -> Unit, icon: @Composable () -> Unit, composer: Composer, changed: Int) =
    composed(composer) { tileSurface(onClick, modifier) { ComposableSlot(icon, title, subtitle, 2).invoke(currentComposer, 0) } }

/**
 * A full-width tile (ComposableSlot kind 0): icon, title and subtitle, and an arrow.
 */
fun wideActionTile(title: String, subtitle: String, onClick: () -> Unit, icon: @Composable () -> Unit, composer: Composer, changed: Int) =
    composed(composer) { tileSurface(onClick, Modifier.fillMaxWidth()) { ComposableSlot(icon, title, subtitle, 0).invoke(currentComposer, 0) } }

/**
 * A link row of the project card (ComposableSlot kind 1).
 */
@Composable
fun projectLinkRow(title: String, subtitle: String, onClick: () -> Unit, icon: @Composable () -> Unit) {
    // The transparent color gives the row no fill of its own; only the surface's click handling
    // and shape apply.
    Surface(onClick, shape = RoundedCornerShape(20.dp), color = Color.Transparent) {
        ComposableSlot(icon, title, subtitle, 1).invoke(currentComposer, 0)
    }
}

/**
 * The donate dialog: its cards open the app author's and the original author's donation pages.
 */
@Composable
fun donateDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Kinds 0 and 1 are remembered per context, so a new context rebuilds both openers together.
    val onDonate = remember(context) { LinkOpener(context, 0) }
    val onOriginal = remember(context) { LinkOpener(context, 1) }
    // This dialog uses the default DialogProperties, unlike the help dialog, so it keeps the
    // platform width.
    Dialog(onDismiss) { DonateDialogSurface(onDonate as () -> Unit, onOriginal as () -> Unit, onDismiss) }
}

val DonateAndroidAuthorColor = ColorPalette.purple

val DonateOriginalAuthorColor = ColorPalette.blue

/**
 * One donation card: the icon and text on a tint of color.
 */
@Composable
@JvmName("donateSection")
fun donateSection(text: String, color: Color, onClick: () -> Unit, icon: @Composable RowScope.() -> Unit) {
    // The fill and border are tints of color at 12% and 40% alpha. contentColor is the full color,
    // which the text overrides with onSurface.
    Surface(onClick, Modifier.fillMaxWidth(), shape = RoundedCornerShape(22.dp), color = color.copy(alpha = 0.12f), contentColor = color,
        border = BorderStroke(1.dp, color.copy(alpha = 0.4f))) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 14.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
            icon()
            // weight(1f) gives the text the width left after the icon and the 12 dp gap.
            Text(text, Modifier.weight(1f), MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * The info tab's icon and label slots, as the composables in InfoTabComposables.
 */
internal object InfoTabSingletons {
    /**
     * Each slot is read once, at the object's first use, and the same instance is returned
     * afterwards.
     */
    val issueIcon = InfoTabComposables.issueIcon as @Composable () -> Unit
    val reportIcon = InfoTabComposables.reportIcon as @Composable () -> Unit
    val helpIcon = InfoTabComposables.helpIcon as @Composable () -> Unit
    val updateIcon = InfoTabComposables.updateIcon as @Composable () -> Unit
    /**
     * Wraps understoodLambda in a RowScope receiver so it fits a row content slot, and invokes it
     * with flags 0.
     */
    val helpCloseContent: @Composable RowScope.() -> Unit = { InfoTabComposables.understoodLambda.invoke(this, currentComposer, 0) }
}
