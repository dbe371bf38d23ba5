package t

// The interaction source under the name the compiled-form bodies use.
typealias i = androidx.compose.foundation.interaction.MutableInteractionSource
