package app.ui

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow

object ErrorReporter {
    /** The code of the last failed start, 0 once a start succeeds; the proxy tab shows it. */
    @JvmField
    val lastCode = MutableStateFlow(0)

    /** Logs a failed start with its error code and the state it happened in. */
    fun report(state: Any?, code: Int) {
        Log.e("ProxyService", "Start failed with code $code (state $state)")
        lastCode.value = code
    }
}
