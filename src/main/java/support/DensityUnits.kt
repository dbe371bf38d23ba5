package support

import callbacks.ComposeFunction2
import kotlin.sequences.iterator as sequenceBuilderIterator

// Kotlin runtime helpers the collections and flow copies call under this name.
object DensityUnits {
    /** The iterator of a `sequence {}` builder block. */
    @Suppress("UNCHECKED_CAST")
    fun sequenceIterator(block: ComposeFunction2): Iterator<Any?> =
        sequenceBuilderIterator(block as suspend SequenceScope<Any?>.() -> Unit)

    /** Throws the failure a SuspendBlock resumed with (kotlin's throwOnFailure). */
    fun rethrowFailure(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
