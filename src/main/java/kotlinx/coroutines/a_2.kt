package kotlinx.coroutines

// The argument check that a compiled-form body calls by this name.
object a_2 {
    fun r(message: String): Nothing = throw IllegalArgumentException(message)
}
