package ui

import androidx.compose.runtime.mutableIntStateOf

/**
 * The scroll values SizeModifierNode sets, as foundation's ScrollState keeps them (its setters are
 * internal there).
 */
class SizeState(initial: Int) {
    val valueState = mutableIntStateOf(initial)
    val maxValueState = mutableIntStateOf(Int.MAX_VALUE)
    val viewportSizeState = mutableIntStateOf(0)
}

// MotionPlacementLambda places SizeModifierNode's child: its node is that node, its animatable
// the node's scroll state, and its reversed flag the node's vertical axis.
typealias MotionNode = SizeModifierNode
typealias ContentPlacement = MotionPlacementLambda
val SizeModifierNode.animatable: SizeState get() = sizeState
val SizeModifierNode.reversed: Boolean get() = vertical
