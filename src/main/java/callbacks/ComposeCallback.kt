package callbacks

typealias ComposeCallback = (Any?) -> Any?
