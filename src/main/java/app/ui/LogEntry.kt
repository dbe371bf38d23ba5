/*
 * Immutable log record holding a keyed message, its count, an error flag, a priority and an
 * essential flag.
 */
package app.ui

data class LogEntry(
    val key: String,
    val message: String,
    val count: Int,
    val isError: Boolean,
    val priority: Int,
    val isEssential: Boolean
){
}
