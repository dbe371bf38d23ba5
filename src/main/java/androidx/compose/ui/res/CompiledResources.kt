package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import material.composed

// stringResource with the composer that a compiled-form body passes.
fun stringResource(id: Int, composer: Composer, changed: Int): String = composed(composer) { stringResource(id) }
