package flow

// Message text the copies build by concatenation.
object Messages {
    fun withValue(prefix: String, value: Int, suffix: Char): String = "$prefix$value$suffix"
}
