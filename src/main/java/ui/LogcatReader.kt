/*
 * Runs one of three jobs chosen by kind: 0 starts a hover on an InteractiveNode, 1 ends it, and
 * any other value streams this process's logcat into LogcatMonitor. The hover branches keep
 * node.hoverInteraction as the single open Enter and emit on the node's own scope, so starts and
 * ends pair up and repeats are ignored. The logcat branch runs until its scope is cancelled or the
 * stream ends, and its finally block clears LogcatMonitor.process.
 */
package ui

import app.ui.LogcatMonitor
import androidx.compose.foundation.interaction.HoverInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader

class LogcatReader(val kind: Int, val receiver: Any?) {
    suspend fun CoroutineScope.execute() {
        when (kind) {
            0 -> {
                // For kinds 0 and 1 the receiver must be an InteractiveNode, or this cast throws.
                val node = receiver as InteractiveNode
                // Only one Enter is kept open, so a repeated hover start emits nothing.
                if (node.hoverInteraction == null) {
                    val enter = HoverInteraction.Enter()
                    val source = node.interactionSource
                    if (source != null) {
                        node.coroutineScope.launch { source.emit(enter) }
                    }
                    // Recorded even without a source, so a later exit still clears it.
                    node.hoverInteraction = enter
                }
            }

            1 -> {
                val node = receiver as InteractiveNode
                val marker = node.hoverInteraction
                if (marker != null) {
                    val exit = HoverInteraction.Exit(marker)
                    val source = node.interactionSource
                    if (source != null) {
                        node.coroutineScope.launch { source.emit(exit) }
                    }
                    node.hoverInteraction = null
                }
            }

            else -> readLogcat()
        }
    }

    private suspend fun CoroutineScope.readLogcat() {
        try {
            val pid = android.os.Process.myPid()
            // Reads only this process's lines in tag format, with stderr merged into the same
            // stream.
            val process = ProcessBuilder("logcat",  "-v", "tag", "--pid", pid.toString())
                .redirectErrorStream(true)
                .start()
            LogcatMonitor.process = process
            BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use {
                while (isActive) {
                    // A failed read ends the loop like the end of the stream
                    val line = try {
                        it.readLine()
                    } catch (e: Exception) {
                        null
                    } ?: break
                    // Lines that parse rejects are skipped.
                    val parsed = LogcatMonitor.parse(line) ?: continue
                    LogcatMonitor.entries.trySend(parsed)
                }
            }
        } catch (e: Exception) {
            // Failures while starting or reading logcat are ignored
        } finally {
            LogcatMonitor.process?.destroy()
            LogcatMonitor.process = null
        }
    }
}
