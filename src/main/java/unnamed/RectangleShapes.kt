/*
 * A shared shape whose outline depends only on size, ignoring layout direction and density.
 */
package unnamed

val RectangleShape: rq2 = object : rq2 {
    override fun a(size: Long, layoutDirection: E61, density: Ca0) =
        uH1.b(xu2.c(size))

    override fun toString() = "RectangleShape"
}
