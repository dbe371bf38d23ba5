package callbacks

typealias ComposeFactory = () -> Any?
