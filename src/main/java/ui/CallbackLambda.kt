package ui

class CallbackLambda(private val node: ClickNode, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 returns the offset; any other kind creates the indication node.
        return when (kind) {
            0 -> node.offset
            else -> node.createIndicationNode()
        }
    }
}
