package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

// The names PointerSuspendLambda gives foundation's interactions.
typealias InteractionEvent = Interaction
typealias InteractionStream = MutableInteractionSource
typealias PressEvent = PressInteraction.Press
