/*
 * Builds the main screen as a chain of composable lambdas and also handles a drag gesture, all in
 * one function class whose branch is picked by kind. Kind 0 keeps the screen density but fixes the
 * font scale, then remembers and runs kind 1. Kind 1 creates a full-size box holding
 * ScreenBackground and a transparent Surface whose content is kind 2. Kind 2 lays out MainContent
 * and a FloatingToolbar, whose callbacks are remembered SettingsLauncher instances that write
 * settings in the captured coroutine scope. The remaining kind reuses the same constructor fields
 * as drag state and turns an accumulated offset into a target index and a rotation fraction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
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
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import app.ui2.FloatingToolbar
import app.ui.CompiledMainComposables as MainComposables

/**
 * Kinds 0 to 2 cast viewModel to a SettingsStore and scope to a CoroutineScope, while every other
 * kind casts the same fields to a FloatRef, a List and mutable int and float states, so a kind
 * paired with the wrong values fails on its first cast.
 */
class MainContentLambda(
    val viewModel: Any?,
    val scope: Any?,
    val textState: State<*>,
    val flagState: State<*>,
    val labelState: State<*>,
    val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * For kinds 0 to 2, p1 is the Composer and p2 the changed bits; for the drag kind, p1 is the
     * PointerInputChange and p2 the drag delta in pixels; every branch returns Unit.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The store and scope pass unchanged into the kind 1 lambda that the provider
                // below remembers and runs as its content.
                val settingsStore = viewModel as SettingsStore
                val coroutineScope = scope as CoroutineScope
                val composer = p1 as Composer
                val changed = p2 as Int
                // Only the low two bits of changed are tested: with changed = 6, 6 and 3 is 2, so
                // the group is skipped if the composer allows it; with changed = 1 the body runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The start and end of the trace are each guarded by the same check, so the
                    // pair stays matched while tracing is on.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            512591052, changed, -1,
                            "com.sampledev.tgwsproxy.ComposableSingletons\$MainActivityKt.lambda\$-1592826714.<anonymous>.<anonymous> (MainActivity.kt:123)"
                        )
                    }
                    // Keep the screen density but pin the font scale to 1.
                    CompositionLocalProvider(
                        LocalDensity provides Density(composer.consume(LocalDensity).density, 1.0f),
                        rememberComposableLambda(
                            1540421644, true,
                            MainContentLambda(settingsStore, coroutineScope, textState, flagState, labelState, 1),
                            composer, 54
                        ),
                        composer,
                        // ProvidedValue's $stable (8), written by the Compose compiler, is not visible to Kotlin
                        // source.
                        8 or 0x30
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // Kind 1 emits one box-style layout node that fills the screen and aligns children at
            // the top start, then places ScreenBackground and a transparent Surface inside it.
            1 -> {
                val settingsStore = viewModel as SettingsStore
                val coroutineScope = scope as CoroutineScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1540421644, changed, -1,
                            "com.sampledev.tgwsproxy.ComposableSingletons\$MainActivityKt.lambda\$-1592826714.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:129)"
                        )
                    }
                    val modifier: Modifier = Modifier
                    val boxModifier = modifier.fillMaxSize()
                    // Passing false means the parent's minimum constraints are not forced onto the
                    // children, so they may be smaller than the box.
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    // A composer without an applier cannot create UI nodes, so the error is raised
                    // before any node is started.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // This opens the node group that endNode closes; everything emitted in between
                    // becomes a child of this node, created on first composition and reused on
                    // recomposition.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater set stores each value and applies it to the node only when inserting
                    // or when it differs from the remembered one, so unchanged values are not
                    // reapplied.
                    Updater<ComposeUiNode>(composer).run {
                        set(policy, ComposeUiNode.SetMeasurePolicy)
                        set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        set(materialized, ComposeUiNode.SetModifier)
                    }
                    // matchParentSize sizes the background to the box after the other children are
                    // measured, so it covers the Surface's area without changing the box's own
                    // size.
                    MainComposables.ScreenBackground(with(BoxScopeInstance) { modifier.matchParentSize() }, composer, 0)
                    // The Surface is transparent so ScreenBackground shows through it; its content
                    // is the kind 2 lambda built from the same captured values.
                    Surface(
                        modifier.fillMaxSize(),
                        null,
                        Color.Transparent,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        rememberComposableLambda(
                            -87340981, true,
                            MainContentLambda(settingsStore, coroutineScope, textState, flagState, labelState, 2),
                            composer, 54
                        ),
                        composer,
                        12583302,
                        122
                    )
                    // This closes the node opened by startReusableNode; without it the composer's
                    // groups would be unbalanced.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // Kind 2 emits a plain top-start box that holds MainContent and the FloatingToolbar
            // and wires the toolbar's three callbacks to settings writes.
            2 -> {
                val settingsStore = viewModel as SettingsStore
                val coroutineScope = scope as CoroutineScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -87340981, changed, -1,
                            "com.sampledev.tgwsproxy.ComposableSingletons\$MainActivityKt.lambda\$-1592826714.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:136)"
                        )
                    }
                    val modifier: Modifier = Modifier
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    // Unlike kind 1, this box gets no size modifier, so it wraps its children.
                    val materialized = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).run {
                        set(policy, ComposeUiNode.SetMeasurePolicy)
                        set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        set(materialized, ComposeUiNode.SetModifier)
                    }
                    // The toolbar is emitted after MainContent in the same box, so it is drawn
                    // above it.
                    MainComposables.MainContent(settingsStore, composer, 8)
                    // Reading these state values during composition subscribes this group, so a
                    // change to any of the three states recomposes kind 2; the casts assume the
                    // text and label states hold Strings and the flag state holds a Boolean.
                    val themeMode = textState.value as String
                    // The three remembered callbacks take consecutive slots that are read by
                    // position, so their order must not change; each is rebuilt when the scope or
                    // store instance changes, or when its slot is still empty on first
                    // composition.
                    val local2 = composer.changedInstance(coroutineScope) or composer.changedInstance(settingsStore)
                    var value = composer.rememberedValue()
                    if (local2 || value === Composer.Empty) {
                        value = SettingsLauncher(coroutineScope, settingsStore, 0)
                        composer.updateRememberedValue(value)
                    }
                    // SettingsLauncher kind 0 expects a String and saves it through
                    // PrefStringWriter kind 0.
                    val onThemeSelected = value as (Any?) -> Unit
                    val dynamicColors = flagState.value as Boolean
                    val local4 = composer.changedInstance(coroutineScope) or composer.changedInstance(settingsStore)
                    var value2 = composer.rememberedValue()
                    if (local4 || value2 === Composer.Empty) {
                        // Launcher kind 1 expects a Boolean and saves it through PrefBoolWriter
                        // kind 0.
                        value2 = SettingsLauncher(coroutineScope, settingsStore, 1)
                        composer.updateRememberedValue(value2)
                    }
                    val onDynamicColorsToggled = value2 as (Any?) -> Unit
                    val customTheme = labelState.value as String
                    val local6 = composer.changedInstance(coroutineScope) or composer.changedInstance(settingsStore)
                    var value3 = composer.rememberedValue()
                    if (local6 || value3 === Composer.Empty) {
                        // Launcher kind 2 expects a String and saves it through PrefStringWriter
                        // kind 1.
                        value3 = SettingsLauncher(coroutineScope, settingsStore, 2)
                        composer.updateRememberedValue(value3)
                    }
                    // The arguments are positional: the theme mode and its callback, the dynamic
                    // colors flag and its callback, the custom theme label and its callback, then
                    // null.
                    FloatingToolbar(
                        themeMode,
                        onThemeSelected,
                        dynamicColors,
                        onDynamicColorsToggled,
                        customTheme,
                        value3 as (Any?) -> Unit,
                        null,
                        composer,
                        0
                    )
                    // This closes the box node opened by startReusableNode above.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            else -> {
                // Any kind above 2 is a drag callback: the fields hold the running offset, the
                // header list, the selected index, the arrow rotation and the centered index.
                val scale = viewModel as Ref.FloatRef
                val headerVisibility = scope as List<*>
                val currentHeaderIndex = textState as MutableIntState
                val arrowRotation = flagState as MutableFloatState
                val centeredIndex = labelState as MutableIntState
                val change = p1 as PointerInputChange
                val amount = p2 as Float
                // Consuming the change marks the event as handled for other pointer handlers.
                change.consume()
                // The offset accumulates in the shared FloatRef across callbacks, so the checks
                // below use the total drag rather than the latest delta.
                val dragAmount = scale.element + amount
                scale.element = dragAmount
                // Drags shorter than 12 px select nothing; longer ones target the neighbouring index.
                if (!(abs(dragAmount) < 12.0f)) {
                    // A negative total targets the next index and a positive one the previous.
                    // Example: centered index 2, five headers and a total of -30 give rawIndex 3,
                    // which lies in 0..4, so the index becomes 3 and the rotation 30 / 180 ≈ 0.17.
                    val rawIndex = if (scale.element < 0.0f) centeredIndex.intValue + 1 else centeredIndex.intValue - 1
                    // With an empty list the range 0..-1 is empty, so every drag resets; a total
                    // of 400 gives 2.22, which is coerced to 1.
                    if (rawIndex in 0..(headerVisibility.size - 1)) {
                        currentHeaderIndex.intValue = rawIndex
                        arrowRotation.floatValue = (abs(scale.element) / 180.0f).coerceIn(0.0f, 1.0f)
                    } else {
                        // Moving past either end clears the selection to -1 and zeroes the
                        // rotation, the same state a too-short drag leaves.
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
