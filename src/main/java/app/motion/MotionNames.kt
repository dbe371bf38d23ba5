package app.motion

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Transition
import androidx.compose.ui.geometry.Offset

// The animation types PointerSuspendLambda kinds 3 and 7 name: the selection magnifier's position
// and an animated-visibility child's transition.
typealias MotionTarget = Animatable<Offset, AnimationVector2D>
typealias MotionState = Transition<EnterExitState>
