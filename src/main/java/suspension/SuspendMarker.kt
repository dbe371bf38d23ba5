package suspension

// The marker a suspending call returns when it suspends.
object SuspendMarker {
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
