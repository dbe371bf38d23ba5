package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import material.composed

// stringResource and painterResource with the composer that a compiled-form body passes.
fun stringResource(id: Int, composer: Composer, changed: Int): String = composed(composer) { stringResource(id) }

fun painterResource(id: Int, composer: Composer, changed: Int): Painter = composed(composer) { painterResource(id) }
