/*
 * Shows a log viewer screen in Compose. Entries from LogRepository's flow are filtered by three
 * settings read from SettingsStore and shown in a scrolling list that follows new entries while
 * the user stays near the bottom. LogsTab does the filtering, the auto-scroll and the toolbar.
 * LogFilterChip draws each of the three toggle buttons, whose clicks write the settings back
 * through the store, so the collected flows recompose the list. LogLine draws one entry, with a
 * colour, a letter badge and an icon chosen from its Android log priority.
 */
package app.ui2

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.amurcanov.tgwsproxy.R

import kotlinx.coroutines.launch

import app.ui.LogEntry
import app.data.LogRepository
import app.ui.SettingsStore
import app.ui.StateInitializer
import app.ui.setNullLogsMode
import app.ui.setShowErrorLogs
import app.ui.setShowInfoLogs
import collections.ActionFunction
import collections.ResultMapper

@Composable
fun LogsTab(store: SettingsStore) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Entering the tab empties the list, and the logcat reader, running while the tab is shown,
    // fills it again from the start of the log.
    remember(StateInitializer(8))
    DisposableEffect(Unit) { ResultMapper(1)(this) as DisposableEffectResult }

    // Collected as Compose state, so each emission from the repository recomposes this tab and
    // reruns the filter below.
    val logEntries by LogRepository.logs.collectAsState()

    // The initial values only hold until each settings flow first emits: until then INFO is shown,
    // ERROR is hidden and null mode is off.
    val showInfoLogs by store.showInfoLogs.collectAsState(initial = true)
    val showErrorLogs by store.showErrorLogs.collectAsState(initial = false)
    val nullLogsMode by store.nullLogsMode.collectAsState(initial = false)

    // The placeholder is read outside remember because stringResource is composable, and it is a
    // key so a locale change rebuilds the list.
    val nullPlaceholder = stringResource(R.string.null_logs_disabled)
    // Recomputed only when a key changes. Null mode replaces everything with one placeholder
    // entry. Otherwise an entry passes if it is essential, or it is INFO while the INFO chip is
    // on, or its priority is WARN or higher while ERROR is on. DEBUG and VERBOSE entries pass only
    // when essential. Example: with INFO off and ERROR on, a non-essential INFO entry is dropped,
    // while WARN, ERROR and ASSERT entries stay.
    val cachedList = remember(logEntries, showInfoLogs, showErrorLogs, nullLogsMode, nullPlaceholder) {
        if (nullLogsMode) {
            listOf(LogEntry("null_msg", nullPlaceholder, 1, false, Log.INFO, true))
        } else {
            logEntries.filter {
                val isEssential = it.isEssential
                val infoByFilter = showInfoLogs && it.priority == Log.INFO
                val warningOrMoreByFilter = showErrorLogs && it.priority >= Log.WARN
                isEssential || infoByFilter || warningOrMoreByFilter
            }
        }
    }

    val listState = rememberLazyListState()

    // Plain remember, so the flag resets when the tab leaves composition, and the next first
    // non-empty list jumps to its end again.
    var initialScrollDone by remember { mutableStateOf(false) }

    // Keyed on size only, so this reruns when the count changes but not when entries change at the
    // same length. The first non-empty list always jumps to the end. After that the view follows
    // only when the last visible row is no more than one row above the last index. Example: with
    // 50 entries (last index 49), a last visible index of 48 scrolls to 49, while 40 leaves the
    // view where it is.
    LaunchedEffect(cachedList.size) {
        if (cachedList.isNotEmpty()) {
            // With nothing laid out yet the index falls back to 0, so a list of one or two entries
            // still counts as being at the bottom.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val isAtBottom = lastVisible >= cachedList.lastIndex - 1
            if (!initialScrollDone || isAtBottom) {
                // The flag is set only after the jump returns, so if the effect is cancelled by a
                // new size first, the next run still treats the scroll as not yet done.
                listState.scrollToItem(cachedList.lastIndex)
                initialScrollDone = true
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                stringResource(R.string.event_log),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )

            Row {
                // Acts on LogRepository itself rather than on the filtered list.
                IconButton(onClick = { LogRepository.clear() }) {
                    Icon(Icons.Filled.Delete, contentDescription = null)
                }

                // Passes the filtered list, so hidden priorities are left out, and in null mode
                // only the placeholder entry is passed.
                IconButton(onClick = { copyLogsToClipboard(context, cachedList) }) {
                    Icon(Icons.Filled.ContentCopy, contentDescription = null)
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // In null mode both chips look unselected while their stored settings are kept, so
            // turning null mode off brings back the previous filters.
            val infoSelected = showInfoLogs && !nullLogsMode
            val errorSelected = showErrorLogs && !nullLogsMode
            // At least one of the INFO and ERROR filters stays enabled
            LogFilterChip("INFO", infoSelected, Modifier.weight(1f)) {
                // Turning INFO off is allowed only while ERROR is on, and turning it on is always
                // allowed. The check uses the values from the last recomposition. Example: with
                // INFO on and ERROR off, a tap does nothing.
                scope.launch { if (!showInfoLogs || showErrorLogs) store.setShowInfoLogs(!showInfoLogs) }
            }
            LogFilterChip("ERROR", errorSelected, Modifier.weight(1f)) {
                scope.launch { if (!showErrorLogs || showInfoLogs) store.setShowErrorLogs(!showErrorLogs) }
            }
            LogFilterChip("NULL", nullLogsMode, Modifier.weight(1f)) {
                // Null mode toggles on its own and leaves the INFO and ERROR settings unchanged.
                scope.launch { store.setNullLogsMode(!nullLogsMode) }
            }
        }

        // The background follows the system dark setting rather than the colour scheme of
        // MaterialTheme.
        Box(
            modifier = Modifier.fillMaxSize()
                .clip(RoundedCornerShape(24.dp))
                .background(if (isSystemInDarkTheme()) ColorPalette.darkBackground else ColorPalette.lightBackground)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                state = listState,
                contentPadding = PaddingValues(bottom = 12.dp)
            ) {
                ActionFunction(cachedList, 2)(this)
            }
        }
    }
}

/**
 * The three when expressions fall back differently: an unknown priority gets a V badge and the
 * INFO icon along with the blue message colour.
 */
@Composable
fun LogLine(entry: LogEntry) {
    // VERBOSE, ASSERT and any other priority fall to blue.
    val color = when (entry.priority) {
        Log.ERROR -> ColorPalette.errorColor
        Log.WARN -> ColorPalette.warningColor
        Log.INFO -> ColorPalette.green
        Log.DEBUG -> ColorPalette.lightBlue
        else -> ColorPalette.blue
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge background is the same faded purple for every priority, and only its letter
        // changes.
        Surface(
            modifier = Modifier.size(22.dp, 22.dp),
            shape = RoundedCornerShape(12.dp),
            color = ColorPalette.purple.copy(alpha = 0.2f)
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = when (entry.priority) {
                        Log.ERROR -> "E"
                        Log.WARN -> "W"
                        Log.INFO -> "I"
                        Log.DEBUG -> "D"
                        else -> "V"
                    },
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.width(6.dp))
        Icon(
            imageVector = when (entry.priority) {
                Log.DEBUG -> Icons.Filled.BugReport
                Log.INFO -> Icons.Filled.Info
                Log.WARN -> Icons.Filled.Warning
                Log.ERROR -> Icons.Filled.Error
                else -> Icons.Filled.Info
            },
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = color.copy(alpha = 0.8f)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // Boldness comes from isError, which is separate from priority, so an ERROR-priority entry
        // without that flag is drawn in normal weight.
        Text(
            text = entry.message,
            modifier = Modifier.weight(1f),
            color = color,
            fontSize = 13.sp,
            fontFamily = FontFamily.Monospace,
            fontWeight = if (entry.isError) FontWeight.Bold else FontWeight.Normal,
            lineHeight = 17.sp
        )
    }
}

/**
 * Colours swap between primary and surface variant depending on selected. The check icon is drawn
 * only when selected, so the label moves over as the chip toggles.
 */
@Composable
fun LogFilterChip(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val contentColor: Color
    val containerColor: Color
    if (selected) {
        containerColor = MaterialTheme.colorScheme.primary
        contentColor = MaterialTheme.colorScheme.onPrimary
    } else {
        containerColor = MaterialTheme.colorScheme.surfaceVariant
        contentColor = MaterialTheme.colorScheme.onSurface
    }

    Button(
        onClick = onClick,
        modifier = modifier.height(52.dp),
        enabled = true,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        if (selected) {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(16.dp))
        }
        Text(text = text, fontWeight = FontWeight.Bold, fontSize = 12.sp, lineHeight = 16.sp)
    }
}
