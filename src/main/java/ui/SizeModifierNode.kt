/*
 * Measures a single child that may be larger than the available space along one axis, and
 * publishes the overflow to SizeState. measure gives the child unbounded room on that axis and
 * clamps its own size to the incoming constraints. It then stores the excess as the maximum, pulls
 * the current value down to it, records the visible size, and hands placement to
 * MotionPlacementLambda with that excess. The intrinsic queries likewise pass Int.MAX_VALUE as the
 * size on the scrolling axis. sizeState must be assigned before the first measure.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ui

import androidx.compose.foundation.checkScrollableContainerConstraints
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.foundation.gestures.Orientation
import kotlin.math.min

class SizeModifierNode : Modifier.Node(), LayoutModifierNode {
    lateinit var sizeState: SizeState
    /**
     * Selects the axis: true for height, false for width.
     */
    var vertical: Boolean = false

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        return if (vertical) {
            measurable.maxIntrinsicHeight(width)
        } else {
            measurable.maxIntrinsicHeight(Int.MAX_VALUE)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        return if (vertical) {
            measurable.maxIntrinsicWidth(Int.MAX_VALUE)
        } else {
            measurable.maxIntrinsicWidth(height)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        return if (vertical) {
            measurable.minIntrinsicHeight(width)
        } else {
            measurable.minIntrinsicHeight(Int.MAX_VALUE)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        return if (vertical) {
            measurable.minIntrinsicWidth(Int.MAX_VALUE)
        } else {
            measurable.minIntrinsicWidth(height)
        }
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Throws when the incoming constraints are unbounded along the chosen axis, since an
        // infinite maximum would leave no finite overflow to compute.
        checkScrollableContainerConstraints(
            constraints,
            if (vertical) {
                Orientation.Vertical
            } else {
                Orientation.Horizontal
            }
        )
        var maxConstraintHeight = constraints.maxHeight
        if (vertical) maxConstraintHeight = Int.MAX_VALUE
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = if (vertical) constraints.maxWidth else Int.MAX_VALUE,
                maxHeight = maxConstraintHeight
            )
        )
        // Example: vertical, child 1500 tall, maxHeight 600 gives h 600 and diff 900; a child that
        // fits gives diff 0.
        val w = min(placeable.width, constraints.maxWidth)
        val h = min(placeable.height, constraints.maxHeight)
        val diff = if (vertical) placeable.height - h else placeable.width - w
        sizeState.maxValueState.intValue = diff
        // Clamp the current value to the new maximum without recording a snapshot read
        Snapshot.withoutReadObservation {
            // A value of 1000 with a maximum of 900 drops to 900; values at or below the maximum
            // stay.
            if (sizeState.valueState.intValue > diff) {
                sizeState.valueState.intValue = diff
            }
        }
        sizeState.viewportSizeState.intValue = if (vertical) h else w
        return layout(w, h, placementBlock = MotionPlacementLambda(this@SizeModifierNode, diff, placeable))
    }
}
