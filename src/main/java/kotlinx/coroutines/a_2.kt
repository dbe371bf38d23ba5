package kotlinx.coroutines

// The argument and state checks that compiled-form bodies and copies call by this name.
object a_2 {
    fun c(message: String): Nothing = throw IllegalArgumentException(message)
    fun u(message: String): Nothing = throw IllegalStateException(message)
}
