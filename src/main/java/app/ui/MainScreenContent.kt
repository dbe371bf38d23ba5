/*
 * Builds the main screen: a full-size box that pads for the scaffold's insets, listens for
 * horizontal tab swipes, cross-fades the content of the selected tab and pins the navigation bar
 * to the bottom. The selected index, tab count and drag progress are shared mutable states. The
 * swipe detector and the tab-select handler both receive these states, and the bar is drawn from
 * their current values, so a swipe or a tap changes what the content and the bar show on the next
 * recomposition.
 */
package app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import app.gesture.detectTabSwipe

internal class MainScreenContent(
    val tabs: List<Tab>,
    val selectedTab: MutableIntState,
    val tabCount: MutableIntState,
    val dragProgress: MutableFloatState,
    val bottomPadding: Dp,
    val settingsStore: SettingsStore
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The lambda is remembered against the tab list and the selected-tab state object, not its
        // value, so the same detector block is reused across recompositions.
        val swipeHandler = remember<suspend PointerInputScope.() -> Unit>(tabs, selectedTab) {
            { detectTabSwipe(tabCount, dragProgress, tabs, selectedTab) }
        }
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .consumeWindowInsets(innerPadding)
            .pointerInput(selectedTab.intValue, swipeHandler),
            contentAlignment = Alignment.TopStart
        ) {
            AnimatedContent(
                targetState = selectedTab.intValue,
                modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                contentAlignment = Alignment.TopStart,
                label = "tab_content"
            ) { tab -> TabContent(tab, settingsStore) }
            val onTabSelected = remember(selectedTab) { TabSelectHandler(selectedTab, tabCount, dragProgress) }
            // The bar is declared after the content, so it draws on top. The bar gets plain values
            // read from the states, so this composable recomposes whenever the index, count or
            // drag progress changes.
            ProxyNavigationBar(tabs, selectedTab.intValue, tabCount.intValue, dragProgress.floatValue, { onTabSelected(it) }, Modifier.align(Alignment.BottomCenter))
        }
    }
}
