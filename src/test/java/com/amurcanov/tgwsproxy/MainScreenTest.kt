/*
 * Checks MainActivity's main screen: the four nav items and the theme button, tab changes by tap
 * and by swipe, theme, palette and language choices, and dragging the toolbar. Assertions read
 * real pixels: screen draws the decor view into a bitmap, backdropLuminance samples one point of
 * it, and fillOf samples just inside a node's top edge. waitFor calls waitForIdle before every
 * check, so changes from clicks and recreations are composed before a pixel or text is read.
 */
package com.amurcanov.tgwsproxy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int) = rule.activity.getString(id)
    /**
     * Same order as tabMark's indices: 0 proxy, 1 settings, 2 logs, 3 info.
     */
    private val navIds = listOf(R.string.nav_proxy, R.string.settings, R.string.nav_logs, R.string.info)
    // A text each tab shows.
    private fun tabMark(tab: Int) = listOf(text(R.string.proxy_stopped), "Host", text(R.string.event_log), "Telegram WS Proxy")[tab]

    private fun screen(): Bitmap {
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        return bitmap
    }

    // A point of the backdrop that no page, bar or toolbar covers.
    private fun backdropLuminance() = screen().let { Color.valueOf(it.getPixel(it.width / 2, it.height * 2 / 3)).luminance() }

    // The colour inside the top of a node, clear of its icon (the pill above a bar icon, the toolbar button's fill).
    private fun fillOf(node: SemanticsNodeInteraction): Int {
        val bounds = node.fetchSemanticsNode().boundsInRoot
        // Sampled at the node's horizontal centre, 8 px below its top edge.
        return screen().getPixel(bounds.center.x.toInt(), bounds.top.toInt() + 8)
    }

    private fun menu() = rule.onNodeWithContentDescription(text(R.string.theme)).performClick()

    private fun choose(label: String) {
        menu()
        rule.onNodeWithText(label).performClick()
        rule.waitForIdle()
    }

    /**
     * The condition is rerun after each idle until it holds, failing after 5000 ms.
     */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(5_000) { rule.waitForIdle(); condition() }

    private fun shows(tab: Int) = waitFor { rule.onAllNodesWithText(tabMark(tab)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun startShowsProxyTabUnderBarAndToolbar() {
        shows(0)
        navIds.forEach { rule.onNodeWithContentDescription(text(it)).assertExists() }
        rule.onNodeWithContentDescription(text(R.string.theme)).assertExists()
    }

    @Test fun tappingEachNavItemShowsItsTabWithThePillUnderIt() {
        // Going from the last item down means the first tap already moves away from the proxy tab
        // the screen starts on.
        for (i in navIds.indices.reversed()) {
            rule.onNodeWithContentDescription(text(navIds[i])).performClick()
            rule.waitForIdle()
            shows(i)
            val fills = navIds.map { fillOf(rule.onNodeWithContentDescription(text(it))) }
            val others = fills.filterIndexed { j, _ -> j != i }.distinct()
            // Every unselected item shares one fill; with item 2 selected, items 0, 1 and 3 give a
            // single colour and item 2 a different one.
            assertEquals(1, others.size)
            assertNotEquals(others[0], fills[i])
        }
    }

    @Test fun aSwipeMovesOneTab() {
        rule.onRoot().performTouchInput { swipeLeft() }
        shows(1)
        rule.onRoot().performTouchInput { swipeLeft() }
        shows(2)
        rule.onRoot().performTouchInput { swipeRight() }
        shows(1)
    }

    @Test fun aShortSwipeOrOnePastTheLastTabKeepsTheTab() {
        // A 60 px drag left from the centre stays short of a page change, so tab 0 stays.
        rule.onRoot().performTouchInput { swipe(center, center + Offset(-60f, 0f)) }
        shows(0)
        // There is no tab before the first one, so swiping right keeps tab 0.
        rule.onRoot().performTouchInput { swipeRight() }
        shows(0)
    }

    /**
     * The night qualifier makes the system setting dark, so system must give a backdrop below 0.2
     * while light gives one above 0.8.
     */
    @Config(qualifiers = "night")
    @Test fun darkLightAndSystemChangeTheColoursAndSurviveARestart() {
        choose(text(R.string.theme_light))
        waitFor { backdropLuminance() > 0.8f }
        choose(text(R.string.theme_system))
        waitFor { backdropLuminance() < 0.2f }
        choose(text(R.string.theme_light))
        choose(text(R.string.theme_dark))
        waitFor { backdropLuminance() < 0.2f }
        // Recreating the activity checks that the chosen theme is kept, not just held by the old
        // activity.
        rule.activityRule.scenario.recreate()
        waitFor { backdropLuminance() < 0.2f }
        choose(text(R.string.theme_light))
        rule.activityRule.scenario.recreate()
        waitFor { backdropLuminance() > 0.8f }
    }

    @Test fun dynamicColoursAndACustomPaletteApply() {
        val button = { rule.onNodeWithContentDescription(text(R.string.theme)) }
        choose(text(R.string.theme_light))
        // With dynamic colours in effect, the toolbar button's fill must be the dynamic scheme's
        // primaryContainer.
        val dynamic = dynamicLightColorScheme(rule.activity).primaryContainer.toArgb()
        waitFor { fillOf(button()) == dynamic }
        menu()
        // The menu's only toggle turns to custom palettes, after which the swatches with
        // descriptions such as espresso appear.
        rule.onNode(isToggleable()).performClick()
        waitFor { rule.onAllNodesWithContentDescription("espresso").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("espresso").performClick()
        // The espresso fill has more red than blue, and indigo the other way round.
        waitFor { Color.valueOf(fillOf(button())).let { it.red() > it.blue() } }
        rule.onNodeWithContentDescription("indigo").performClick()
        waitFor { Color.valueOf(fillOf(button())).let { it.blue() > it.red() } }
        assertNotEquals(dynamic, fillOf(button()))
    }

    @Test fun choosingEnglishOrRussianRecreatesWithItsTexts() {
        choose("English")
        // Strings change only once the activity is recreated in the new language, hence the wait.
        waitFor { rule.activity.getString(R.string.settings) == "Settings" }
        rule.onNodeWithContentDescription("Settings").assertExists()
        choose("Русский")
        waitFor { rule.activity.getString(R.string.settings) == "Настройки" }
        rule.onNodeWithContentDescription("Настройки").assertExists()
    }

    @Test fun draggingTheToolbarMovesItWithinTheScreen() {
        val button = { rule.onNodeWithContentDescription(text(R.string.theme)) }
        val height = rule.onRoot().fetchSemanticsNode().boundsInRoot.height
        val top = button().fetchSemanticsNode().boundsInRoot.top
        button().performTouchInput { swipe(center, center + Offset(0f, 120f)) }
        rule.waitForIdle()
        // A 120 px drag down must move the button by more than 60 px.
        assertTrue(button().fetchSemanticsNode().boundsInRoot.top > top + 60f)
        button().performTouchInput { swipe(center, center + Offset(0f, 3 * height)) }
        rule.waitForIdle()
        // A drag three screen heights down is clamped so the button's bottom sits on the screen's
        // bottom, within 1 px.
        assertEquals(height, button().fetchSemanticsNode().boundsInRoot.bottom, 1f)
        button().performTouchInput { swipe(center, center - Offset(0f, 3 * height)) }
        rule.waitForIdle()
        // The same drag up clamps the button's top to 0.
        assertEquals(0f, button().fetchSemanticsNode().boundsInRoot.top, 1f)
    }
}
