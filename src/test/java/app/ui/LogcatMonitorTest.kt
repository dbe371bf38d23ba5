/*
 * Checks LogcatMonitor.parse, which turns a logcat line of the form level letter, slash, tag,
 * colon and message into an entry, and checks how LogRepository merges entries sent on
 * LogcatMonitor.entries. The entry's message keeps the tag but drops the level letter and the
 * tag's padding. The level letter sets the Log priority, and isError is true from ERROR upward.
 */
package app.ui

import android.util.Log
import app.data.LogRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogcatMonitorTest {
    @Test
    fun parsesTagLines() {
        // A freshly parsed entry counts 1 and is neither an error nor essential.
        val entry = LogcatMonitor.parse("I/ProxyService: Proxy verified: listening on port 1443")!!
        assertEquals("ProxyService: Proxy verified: listening on port 1443", entry.message)
        assertEquals(listOf(1, Log.INFO, false, false), listOf(entry.count, entry.priority, entry.isError, entry.isEssential))
        // logcat pads short tags to 8 characters.
        assertEquals("Tag: padded", LogcatMonitor.parse("D/Tag     : padded")!!.message)
    }

    @Test
    fun levelLetterGivesPriorityAndError() {
        val levels = mapOf(
            "V" to Log.VERBOSE, "D" to Log.DEBUG, "I" to Log.INFO, "W" to Log.WARN,
            "E" to Log.ERROR, "F" to Log.ASSERT, "A" to Log.ASSERT,
        )
        levels.forEach { (letter, priority) ->
            val entry = LogcatMonitor.parse("$letter/T: m")!!
            assertEquals(letter, priority, entry.priority)
            // F and A both map to ASSERT, which lies above ERROR, so both count as errors.
            assertEquals(letter, priority >= Log.ERROR, entry.isError)
        }
    }

    @Test
    fun otherLinesGiveNothing() {
        // A separator line, an empty line, an unknown level letter and a colon with no space after
        // it all give null.
        listOf("--------- beginning of main", "", "X/T: m", "I/T:no space").forEach { assertNull(it, LogcatMonitor.parse(it)) }
    }

    @Test
    fun repositoryCountsRepeatsOfTheLineBefore() = runBlocking {
        LogRepository.clear()
        // The two leading I/R: a lines merge into a count of 2; W/R: a differs in level, and the
        // last a is not next to an equal line, so each of those starts its own entry, giving
        // counts 2, 1, 1, 1 under four keys.
        listOf("I/R: a", "I/R: a", "W/R: a", "I/R: b", "I/R: a").forEach { LogcatMonitor.entries.trySend(LogcatMonitor.parse(it)!!) }
        // The repository collects asynchronously, so the test waits for the merged state rather
        // than reading it at once.
        val logs = withTimeout(10_000) { LogRepository.logs.first { it.size == 4 && it.sumOf { e -> e.count } == 5 } }
        assertEquals(listOf(2, 1, 1, 1), logs.map { it.count })
        assertEquals(4, logs.map { it.key }.toSet().size)
        LogRepository.clear()
    }
}
