/*
 * Builds the main screen: four tab pages that slide and fade into each other, a floating bottom
 * bar with a moving highlight, a themed decorative backdrop and an update prompt. MainContent owns
 * the selected tab, the previous tab and a direction sign. A tap on ProxyNavigationBar reports
 * through onSelect, which sets all three. A horizontal drag is handled by detectTabSwipe, which
 * receives selectedTabState itself. The bar turns these values into an animated fractional
 * position that drives both its highlight and its icon tints. Two settings flows key a background
 * update check, and a non-null result shows the update dialogs until the user downloads or
 * postpones.
 */
@file:JvmName("MainComposables")

package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.amurcanov.tgwsproxy.R
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.gesture.detectTabSwipe
import app.ui2.LogsTab
import app.ui2.ProxyButton
import app.ui2.SettingsTab
import app.ui2.infoTab
import app.ui2.AppUpdateDialogs

/**
 * Star-outlined clip shapes for the backdrop blobs, kept at top level so every recomposition
 * reuses the same objects. MidShape clips the top-left blob.
 */
val MidShape = GenericShape(starShape(innerRatio = 0.90f, points = 18))

/**
 * Clips the bottom-right blob; it has the most points of the three.
 */
val LargeShape = GenericShape(starShape(innerRatio = 0.92f, points = 20))

/**
 * Clips the blob at the left edge; it has the fewest points.
 */
val SmallShape = GenericShape(starShape(innerRatio = 0.88f, points = 16))

/**
 * Root of the tabbed screen: it holds the tab state, runs the update check and places the pages,
 * the navigation bar and any update dialog.
 */
@Composable
fun MainContent(
    settings: SettingsStore,
) {
    // Saved so the selected tab survives recreation. The State object is kept apart from its
    // delegate so that detectTabSwipe can be handed the state itself.
    val selectedTabState = rememberSaveable { mutableIntStateOf(0) }
    var selectedTab by selectedTabState
    // -1 means no earlier tab; ProxyNavigationBar treats any index outside the items as a reason
    // to jump rather than animate.
    var previousTab by remember { mutableIntStateOf(-1) }
    // 1f for a move to a higher index, -1f for a lower one, 0f before the first tap; it is one of
    // the keys of the bar's animating effect.
    var tabDirection by remember { mutableFloatStateOf(0f) }
    val context = LocalContext.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // Until the flows emit, the check below runs once with -1 and 0L, then runs again with the
    // stored values.
    val updateIntervalHours by settings.updateIntervalHours.collectAsState(initial = -1)
    val updateCheckedAt by settings.updateCheckedAt.collectAsState(initial = 0L)
    val availableUpdate = remember { mutableStateOf<AppReleaseInfo?>(null) }
    // Computed once per composition; a version name of "1.2" gives "v1.2".
    val versionTag = remember { "v" + appVersionName(context) }
    val proxyLabel = stringResource(R.string.nav_proxy)
    val proxyIcon = Icons.Filled.Public
    val settingsLabel = stringResource(R.string.settings)
    val settingsIcon = Icons.Filled.Settings
    val logsLabel = stringResource(R.string.nav_logs)
    val logsIcon = Icons.Filled.Terminal
    val infoLabel = stringResource(R.string.info)
    val infoIcon = Icons.Filled.Info
    // The list order is the tab index used by the when below and by the navigation bar: 0 proxy, 1
    // settings, 2 logs, 3 info.
    val items = listOf(
        NavItem(proxyLabel, proxyIcon),
        NavItem(settingsLabel, settingsIcon),
        NavItem(logsLabel, logsIcon),
        NavItem(infoLabel, infoIcon),
    )
    // The tab a horizontal drag points at (-1 for none) and how far the drag has gone towards it.
    val swipeTarget = remember { mutableIntStateOf(-1) }
    val swipeProgress = remember { mutableFloatStateOf(0f) }

    // Room the pages leave at the bottom for the floating navigation bar.
    val contentClearance = 96.dp + with(density) { WindowInsets.safeDrawing.getBottom(density).toDp() }

    DisposableEffect(Unit) {
        onDispose { }
    }

    // Restarts whenever the interval or the last-check time changes, which cancels any run still
    // in progress.
    LaunchedEffect(updateIntervalHours, updateCheckedAt) {
        // The stored postpone, read when the check runs, as the check by hand reads it.
        val currentPostponedUntil = settings.postponedUntil.first()
        val currentPostponedVersion = settings.postponedVersion.first()
        availableUpdate.value =
            settings.pendingUpdate(
                context = context,
                versionTag = versionTag,
                updateIntervalHours = updateIntervalHours,
                updateCheckedAt = updateCheckedAt,
                postponedUntil = currentPostponedUntil,
                postponedVersion = currentPostponedVersion,
            )
    }

    // Only the horizontal and top insets are passed to the pages, so they extend under the bar;
    // the bottom inset is added through contentClearance instead. The swipe detector is keyed on
    // selectedTab, so it restarts from the current tab after every change.
    Scaffold(
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
    ) { padding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pointerInput(selectedTab) { detectTabSwipe(swipeTarget, swipeProgress, items, selectedTabState) }
                    .padding(padding),
        ) {
            // The direction comes from comparing tab indices. For a 1080 px width and a move from
            // tab 0 to tab 2, the new page enters from +135 px (width / 8) while the old one
            // leaves towards -108 px (width / 10). The fade-in starts 36 ms after the 130 ms
            // fade-out begins.
            AnimatedContent(
                targetState = selectedTab,
                modifier = Modifier.fillMaxSize(),
                transitionSpec = {
                    val direction = if (targetState < initialState) -1 else 1
                    androidx.compose.animation.slideInHorizontally(
                        animationSpec = spring(dampingRatio = 0.78f, stiffness = 520f),
                        initialOffsetX = { fullWidth -> if (direction > 0) fullWidth / 8 else -fullWidth / 8 },
                    ) + androidx.compose.animation.fadeIn(tween(180, delayMillis = 36)) togetherWith
                        androidx.compose.animation.slideOutHorizontally(
                            animationSpec = spring(dampingRatio = 0.9f, stiffness = 640f),
                            targetOffsetX = { fullWidth -> if (direction > 0) -fullWidth / 10 else fullWidth / 10 },
                        ) + androidx.compose.animation.fadeOut(tween(130)) using
                        androidx.compose.animation.SizeTransform()
                },
                label = "main-tab-content",
            ) { tab ->
                when (tab) {
                    // Only the proxy page gets a scroll modifier here. Its padding sits after
                    // verticalScroll, so the bottom clearance is part of the scrollable content.
                    0 ->
                        ProxyPage(
                            settings = settings,
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .verticalScroll(rememberScrollState())
                                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = contentClearance),
                        )
                    // The settings, logs and info pages take their padding as contentPadding, and
                    // each wrapper applies it to its Box.
                    1 ->
                        SettingsPage(
                            settings = settings,
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = contentClearance),
                        )
                    2 ->
                        LogsPage(
                            settings = settings,
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = contentClearance),
                        )
                    else ->
                        InfoPage(
                            settings = settings,
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = contentClearance),
                        )
                }
            }

            // Drawn after AnimatedContent in the same Box, so the bar sits on top of the pages.
            ProxyNavigationBar(
                items = items,
                selectedIndex = selectedTab,
                previousIndex = previousTab,
                directionSign = tabDirection,
                onSelect = { index ->
                    if (selectedTab != index) {
                        // For example, moving from tab 3 to tab 1 gives -1f.
                        tabDirection = if (index >= selectedTab) 1f else -1f
                        // The previous tab is set along with the selection, so the bar's effect
                        // sees a valid tab to travel from and animates instead of jumping.
                        previousTab = selectedTab
                        selectedTab = index
                    }
                },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }

    // Read outside the Scaffold so the dialogs cover the whole screen and not one page.
    val update = availableUpdate.value
    if (update != null) {
        // Both actions run in the composition's scope, so they are cancelled if MainContent leaves
        // the composition.
        AppUpdateDialogs(
            update = update,
            onDownload = {
                scope.launch {
                    // Cleared before the suspending call so the dialog closes at once, however
                    // long the download takes.
                    availableUpdate.value = null
                    settings.acceptUpdate(context, update)
                }
            },
            onLater = {
                scope.launch {
                    availableUpdate.value = null
                    // The stored postpone is what the update check reads as postponedUntil and
                    // postponedVersion whenever it runs again.
                    settings.postponeUpdate(context, update)
                }
            },
        )
    }
}

/**
 * Paints a vertical gradient with three star-shaped blobs that sit partly past the screen edges,
 * in separate styles for dark and light schemes.
 */
@Composable
fun AppBackdrop(modifier: Modifier) {
    val colors = MaterialTheme.colorScheme
    // Pure black has luminance 0 and white 1, so any background darker than 0.22 counts as dark.
    val dark = colors.background.luminance() < 0.22f
    val background =
        remember(colors.background, colors.surface, colors.surfaceVariant) {
            Brush.verticalGradient(
                colors = if (dark) {
                    listOf(
                        lerp(colors.background, colors.surface, 0.42f),
                        colors.background,
                        lerp(colors.surfaceVariant, colors.background, 0.35f),
                    )
                } else {
                    listOf(
                        lerp(colors.background, colors.surface, 0.78f),
                        colors.background,
                        lerp(colors.surfaceVariant, colors.background, 0.30f),
                    )
                },
            )
        }
    // topGlow is only used in dark schemes; in light schemes the top blob mixes its own color
    // inline.
    val topGlow = colors.primary.copy(alpha = if (dark) 0.16f else 0.09f)
    val sideGlow = if (dark) colors.tertiary.copy(alpha = 0.11f) else lerp(colors.tertiary, colors.secondaryContainer, 0.74f).copy(alpha = 0.24f)
    val lowerGlow = if (dark) colors.primary.copy(alpha = 0.10f) else lerp(colors.secondary, colors.primaryContainer, 0.70f).copy(alpha = 0.22f)
    val border = colors.outlineVariant.copy(alpha = 0.26f)

    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(background),
    ) {
        // The 258 dp blob is offset 86 dp left and 126 dp up, so only about 172 dp of its width
        // shows. Light schemes add a thin outline in the same shape.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = (-86).dp, y = (-126).dp)
                .size(258.dp)
                .clip(MidShape)
                .background(if (dark) topGlow else lerp(colors.primary, colors.primaryContainer, 0.72f).copy(alpha = 0.32f))
                .then(if (dark) Modifier else Modifier.border(1.dp, border, MidShape)),
        )
        // Pulled 44 dp past the left edge and 28 dp below the vertical center.
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .offset(x = (-44).dp, y = 28.dp)
                .size(146.dp)
                .clip(SmallShape)
                .background(sideGlow)
                .then(if (dark) Modifier else Modifier.border(1.dp, border.copy(alpha = 0.22f), SmallShape)),
        )
        // Pushed 62 dp past the right edge and lifted 208 dp above the bottom, so it clears the
        // navigation bar.
        Box(
            Modifier
                .align(Alignment.BottomEnd)
                .offset(x = 62.dp, y = (-208).dp)
                .size(198.dp)
                .clip(LargeShape)
                .background(lowerGlow)
                .then(if (dark) Modifier else Modifier.border(1.dp, border.copy(alpha = 0.2f), LargeShape)),
        )
    }
}

/**
 * Draws a rounded rail with one equal-width cell per item. The highlight and the icon tints follow
 * a float that moves between tab indices.
 */
@Composable
fun ProxyNavigationBar(
    items: List<NavItem>,
    selectedIndex: Int,
    previousIndex: Int,
    directionSign: Float,
    onSelect: (Int) -> Unit,
    modifier: Modifier,
) {
    val colors = MaterialTheme.colorScheme
    val dark = colors.background.luminance() < 0.22f
    val activeContent = colors.primary
    val railBorder = colors.onSurfaceVariant.copy(alpha = 0.55f)
    val railFill = if (dark) colors.surface.copy(alpha = 0.78f) else lerp(colors.surface, colors.surfaceVariant, 0.48f).copy(alpha = 0.95f)
    val shellBorder = if (dark) colors.outlineVariant.copy(alpha = 0.42f) else colors.outline.copy(alpha = 0.16f)
    val activeFill = if (dark) colors.primaryContainer.copy(alpha = 0.84f) else lerp(colors.primaryContainer, colors.surface, 0.18f).copy(alpha = 0.97f)
    // Starts at the first selected index. Later changes reach it only through the two effects
    // below.
    val selectedProgress = remember { Animatable(selectedIndex.toFloat()) }
    // Reading value during composition makes each animation frame recompose the bar.
    val progress = selectedProgress.value

    // Keyed only on the selection, so it runs on every change, but it acts only when there is no
    // valid tab to travel from.
    LaunchedEffect(selectedIndex) {
        // Without a valid tab to travel from, the indicator jumps straight to the selection.
        if (previousIndex !in items.indices && selectedIndex in items.indices) {
            selectedProgress.snapTo(selectedIndex.toFloat())
        }
    }

    LaunchedEffect(selectedIndex, previousIndex, directionSign) {
        // Both indices must be valid; otherwise the snap above, or nothing, sets the position.
        if (selectedIndex !in items.indices || previousIndex !in items.indices) return@LaunchedEffect
        // A new selection restarts the effect and cancels the running animation, so the new one
        // continues from wherever the highlight is now.
        selectedProgress.animateTo(
            targetValue = selectedIndex.toFloat(),
            animationSpec = tween(durationMillis = 320, easing = FastOutSlowInEasing),
        )
    }

    // maxWidth is measured after the inset and 22 dp padding, so the segments divide exactly the
    // rail's width.
    BoxWithConstraints(
        modifier =
            modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
                .padding(horizontal = 22.dp, vertical = 12.dp),
    ) {
        val railShape = RoundedCornerShape(28.dp)
        // A 360 dp rail with four items gives 90 dp segments, so a progress of 1.5 puts the
        // highlight at 135 dp, halfway between tabs 1 and 2. Coercing to at least 1 avoids
        // dividing by zero for an empty list.
        val segmentWidth = maxWidth / items.size.coerceAtLeast(1)
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .clip(railShape)
                    .background(railFill)
                    .border(1.dp, if (dark) shellBorder else railBorder, railShape),
        ) {
            // The pill follows the animated progress, so it slides across the tabs in between.
            Box(
                Modifier
                    .offset(x = segmentWidth * progress)
                    .width(segmentWidth)
                    .fillMaxHeight()
                    .padding(6.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(activeFill),
            )
            // Each cell takes weight(1f), so the cells are as wide as segmentWidth and the icons
            // line up with the highlight.
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // At a progress of 1.25, tab 1 gets closeness 0.75, tab 2 gets 0.25, and tabs 0
                // and 3 are clamped to 0.
                items.forEachIndexed { index, item ->
                    // 1 where the indicator sits, fading to 0 one tab away.
                    val closeness = (1f - abs(index - progress)).coerceIn(0f, 1f)
                    // The ripple is turned off, so the moving highlight is the only visual
                    // feedback. Role.Tab reports each cell as a tab to accessibility services.
                    Box(
                        modifier =
                            Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    role = Role.Tab,
                                    onClick = { onSelect(index) },
                                ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The tint runs from the rail border color at closeness 0 to the primary
                        // color at 1.
                        Icon(
                            imageVector = item.icon,
                            contentDescription = item.label,
                            tint = lerp(railBorder, activeContent, closeness),
                        )
                    }
                }
            }
        }
    }
}

// The pages are the four tabs, each placed in the frame MainContent gives it.
@Composable
private fun ProxyPage(settings: SettingsStore, modifier: Modifier) = Box(modifier) { ProxyButton(settings) }

/**
 * The padding is applied after fillMaxSize, so it shrinks the area SettingsTab gets instead of
 * enlarging the page.
 */
@Composable
private fun SettingsPage(settings: SettingsStore, modifier: Modifier, contentPadding: PaddingValues) =
    Box(modifier.padding(contentPadding)) { SettingsTab(settings) }

/**
 * Like the settings page, it places LogsTab inside the padded frame.
 */
@Composable
private fun LogsPage(settings: SettingsStore, modifier: Modifier, contentPadding: PaddingValues) =
    Box(modifier.padding(contentPadding)) { LogsTab(settings) }

/**
 * Like the settings page, it places infoTab inside the padded frame; any tab index from 3 up lands
 * here.
 */
@Composable
private fun InfoPage(settings: SettingsStore, modifier: Modifier, contentPadding: PaddingValues) =
    Box(modifier.padding(contentPadding)) { infoTab(settings) }
