package unnamed

// function — applies the transform to the list element at the given index
class VariantLookupFunction(
    private val transform: (Any?) -> Any?,
    private val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws when index is outside the bounds of list.
        return transform(list[index])
    }
}
