package functions

// A composable body in its compiled form: the scope, the composer and the changed flags.
typealias ComposeFunction3 = (Any?, Any?, Any?) -> Any?
