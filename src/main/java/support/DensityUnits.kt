package support

// Kotlin runtime helpers the collections and flow copies call under this name.
object DensityUnits {
    /** Throws the failure a SuspendBlock resumed with (kotlin's throwOnFailure). */
    fun rethrowFailure(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
