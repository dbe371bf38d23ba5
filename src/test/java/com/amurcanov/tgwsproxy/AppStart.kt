/*
 * Launches MainActivity, prints the semantics tree's texts and content descriptions as an indented
 * outline, then draws the decor view into a bitmap and writes it out as a PNG. NATIVE graphics
 * mode is what lets view.draw produce real pixels under Robolectric.
 */
package com.amurcanov.tgwsproxy

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see the README): launches the app under Robolectric, prints the texts its
 * screen shows and saves a screenshot to target/screenshot.png. Not part of `mvn test`; run it with
 * `-Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun start() {
        rule.waitForIdle()
        // A real-time pause between two idles, so results arriving after the first idle are also
        // composed before the tree is read.
        Thread.sleep(500)
        rule.waitForIdle()
        println("== The app's screen shows:")
        // The unmerged tree visits each text node on its own instead of folding it into its
        // clickable parent.
        printNode(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode(), "")
        val file = File("target/screenshot.png")
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawn on the UI thread, where view drawing has to run.
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: ${file.absolutePath}")
    }

    /**
     * Only nodes with a text or a description print a line and indent their children two more
     * spaces; other nodes pass their indent through, so the outline nests by what is visible. A
     * node with text Host and description x prints Host [x].
     */
    private fun printNode(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val description = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val next = if (texts != null || description != null) {
            println(indent + listOfNotNull(texts, description?.let { "[$it]" }).joinToString(" "))
            "$indent  "
        } else indent
        node.children.forEach { printNode(it, next) }
    }
}
