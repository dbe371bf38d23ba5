package kotlinx.coroutines

// An argument check: throws IllegalArgumentException with the given message.
object a_2 {
    fun r(message: String): Nothing = throw IllegalArgumentException(message)
}
