package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import app.ui2.FloatingToolbar

/**
 * One callable covers several roles picked by kind. The fields and both parameters are cast to
 * different types per kind, so a mismatched pairing throws ClassCastException.
 */
class MainContentLambda(
    val viewModel: Any?,
    val scope: Any?,
    val textState: State<*>,
    val flagState: State<*>,
    val labelState: State<*>,
    val kind: Int
) : (Any?, Any?) -> Any? {
    @Composable
    operator fun invoke() {
        // Kinds 0 to 2 are nested composable bodies. Any
        // other kind is a drag handler.
        when (kind) {
            0 -> {
                val settingsStore = viewModel as SettingsStore
                val coroutineScope = scope as CoroutineScope
                // Keep the screen density but pin the font scale to 1.
                CompositionLocalProvider(
                    LocalDensity provides Density(LocalDensity.current.density, 1.0f),
                ) {
                    remember(settingsStore, coroutineScope) {
                        MainContentLambda(settingsStore, coroutineScope, textState, flagState, labelState, 1)
                    }()
                }
            }

            1 -> {
                val settingsStore = viewModel as SettingsStore
                val coroutineScope = scope as CoroutineScope
                Box(Modifier.fillMaxSize()) {
                    val modifier: Modifier = Modifier
                    // Composed before the Surface so it sits underneath. matchParentSize follows
                    // the box size without taking part in measuring it.
                    AppBackdrop(modifier.matchParentSize())
                    // A transparent Surface lets the background show through.
                    Surface(
                        modifier.fillMaxSize(),
                        color = Color.Transparent,
                    ) {
                        remember(settingsStore, coroutineScope) {
                            MainContentLambda(settingsStore, coroutineScope, textState, flagState, labelState, 2)
                        }()
                    }
                }
            }

            2 -> {
                val settingsStore = viewModel as SettingsStore
                val coroutineScope = scope as CoroutineScope
                // The inner box uses the plain Modifier, so it sizes to its content rather
                // than filling the Surface.
                Box(Modifier) {
                    MainContent(settingsStore)
                    // Reading the state values here subscribes this body, so a change to any of
                    // the three recomposes it.
                    val firstFlag = textState.value as String
                    // Each callback is rebuilt only when the scope or store instance changes;
                    // otherwise FloatingToolbar gets the same lambda.
                    val onFirstFlagChange = remember(coroutineScope, settingsStore) {
                        SettingsLauncher(coroutineScope, settingsStore, 0)
                    }
                    val isSecondFlagActive = flagState.value as Boolean
                    val onSecondFlagChange = remember(coroutineScope, settingsStore) {
                        SettingsLauncher(coroutineScope, settingsStore, 1)
                    }
                    val selectedMode = labelState.value as String
                    val onModeChange = remember(coroutineScope, settingsStore) {
                        SettingsLauncher(coroutineScope, settingsStore, 2)
                    }
                    FloatingToolbar(
                        firstFlag,
                        onFirstFlagChange,
                        isSecondFlagActive,
                        onSecondFlagChange,
                        selectedMode,
                        onModeChange,
                        null,
                    )
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            else -> {
                // In this kind, scale accumulates the drag across events and the list bounds the
                // valid indices. Two of the states receive the result and the third supplies the
                // centred index.
                val scale = viewModel as Ref.FloatRef
                val headerVisibility = scope as List<*>
                val currentHeaderIndex = textState as MutableIntState
                val arrowRotation = flagState as MutableFloatState
                val centeredIndex = labelState as MutableIntState
                val change = p1 as PointerInputChange
                val amount = p2 as Float
                // Consuming the change stops other pointer handlers from acting on the same
                // movement.
                change.consume()
                val dragAmount = scale.element + amount
                scale.element = dragAmount
                // Drags shorter than 12 px select nothing; longer ones target the neighbouring index.
                if (!(abs(dragAmount) < 12.0f)) {
                    // A negative running total picks the next index and a positive one the
                    // previous. For example, a total of -30 with centred index 2 selects 3 and
                    // sets rotation 30/180 ≈ 0.17. Totals beyond ±180 cap rotation at 1.
                    val rawIndex = if (scale.element < 0.0f) centeredIndex.intValue + 1 else centeredIndex.intValue - 1
                    // An index outside the list clears the selection to -1. With an empty list the
                    // range is empty, so every drag clears it.
                    if (rawIndex in 0..(headerVisibility.size - 1)) {
                        currentHeaderIndex.intValue = rawIndex
                        arrowRotation.floatValue = (abs(scale.element) / 180.0f).coerceIn(0.0f, 1.0f)
                    } else {
                        currentHeaderIndex.intValue = -1
                        arrowRotation.floatValue = 0.0f
                    }
                } else {
                    currentHeaderIndex.intValue = -1
                    arrowRotation.floatValue = 0.0f
                }
                return Unit
            }
        }
    }
}
