package containers

// Kotlin's in-place list sort under the name TransformSequence calls.
object ListSorting {
    fun sort(list: MutableList<Any?>, comparator: Comparator<Any?>) = list.sortWith(comparator)
}
