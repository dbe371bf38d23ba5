package resume

typealias ResumeHandle = kotlin.coroutines.Continuation<Any?>
