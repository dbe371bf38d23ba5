@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.ui.gesture

import androidx.compose.foundation.gestures.PressGestureScope

// The names ui/ uses for foundation's gesture types.
typealias Orientation = androidx.compose.foundation.gestures.Orientation
typealias PressState = PressGestureScope
typealias PressScope = PressGestureScope
// The scope detectTapGestures hands to onPress (internal in foundation).
typealias PressScopeImpl = androidx.compose.foundation.gestures.PressGestureScopeImpl
