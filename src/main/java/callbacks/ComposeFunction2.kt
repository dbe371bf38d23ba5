package callbacks

typealias ComposeFunction2 = (Any?, Any?) -> Any?
