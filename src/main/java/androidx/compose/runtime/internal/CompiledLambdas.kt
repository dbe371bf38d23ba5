package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import material.composed

// rememberComposableLambda with the composer that a compiled-form body passes.
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
    composed(composer) { rememberComposableLambda(key, tracked, block) }
