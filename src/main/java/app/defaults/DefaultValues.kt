package app.defaults

import app.ui2.generateSecret

// The generated default of PointerSuspendLambda kind 10: a new secret.
object DefaultValues {
    fun generate(): String = generateSecret()
}
