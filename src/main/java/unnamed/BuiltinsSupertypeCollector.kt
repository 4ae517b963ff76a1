/*
 * Function object that calls c on its in1 argument with the stored name and qy1.FROM_BUILTINS.
 */
package unnamed

class BuiltinsSupertypeCollector(private val name: Mu1) : (in1) -> Collection<Zs2> {
    override fun invoke(it: in1): Collection<Zs2> {
        return it.c(name, qy1.FROM_BUILTINS)
    }
}
