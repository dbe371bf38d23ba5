package functions

// A composable body in its compiled form: the composer and the changed flags.
typealias ComposeFunction2 = (Any?, Any?) -> Any?
