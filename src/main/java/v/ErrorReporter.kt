package v

import android.util.Log

object ErrorReporter {
    /** Logs a failed start with its error code and the state it happened in. */
    fun report(state: Any?, code: Int) {
        Log.e("ProxyService", "Start failed with code $code (state $state)")
    }
}
