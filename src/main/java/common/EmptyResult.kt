package common

// The Unit that a compiled-form body returns, by the name it uses.
object EmptyResult {
    @JvmField val INSTANCE = Unit
}
