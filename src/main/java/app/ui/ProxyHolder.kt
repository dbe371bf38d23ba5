package app.ui

import kotlinx.coroutines.flow.MutableStateFlow

/** The state that a failed start is reported with (StartErrorNotifier, any kind but 0). */
class ProxyHolder(val state: MutableStateFlow<Any?>)
