package interaction

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

// The names the ui copies (JobWatcher, DispatchCoroutine, OverlayDrawNode) give foundation's interactions.
typealias PressStart = PressInteraction.Press
typealias PressRelease = PressInteraction.Release
typealias PressCancel = PressInteraction.Cancel
typealias InteractionChannel = MutableInteractionSource
