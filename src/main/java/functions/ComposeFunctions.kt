package functions

// Kotlin's function types, by the names the recovered sources give them.
typealias ComposeFunction2 = (Any?, Any?) -> Any?

typealias ComposeFunction3 = (Any?, Any?, Any?) -> Any?
