package androidx.compose.runtime

import material.composed

// CompositionLocalProvider with the composer that a compiled-form body passes; the content is a
// compiled lambda.
@Suppress("UNCHECKED_CAST")
fun CompositionLocalProvider(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) =
    composed(composer) { CompositionLocalProvider(value, content as @Composable () -> Unit) }
