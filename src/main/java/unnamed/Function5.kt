package unnamed

/**
 * A 5-ary [Function] that has a [compute] method.
 */
interface Function5<in A, in B, in C, in D, in E, out R> : Function<R> {
    /**
     * Computes this action, returning the result.
     *
     * @param a The first parameter.
     * @param b The second parameter.
     * @param c The third parameter.
     * @param d The fourth parameter.
     * @param e The fifth parameter.
     * @return The result of the computation.
     */
    fun compute(a: A, b: B, c: C, d: D, e: E): R
}
