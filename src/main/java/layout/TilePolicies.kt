package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// The layout pieces the compiled-form tile and card bodies name.
fun SpacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
