/*
 * Lets a layout implement only measure. Each of the four intrinsic-size defaults wraps measure in
 * an anonymous Uy1.e adapter and hands it, with the scope, the measurable and the known dimension,
 * to a different Uy1 function.
 */
package unnamed

/**
 * A layout node measured by [measure]; its intrinsic sizes are derived by running [measure].
 */
interface IntrinsicMeasurePolicy : L90 {
    fun measure(
        measure: mm1,
        measurable: jm1,
        constraints: Long,
    ): lm1

    /**
     * Width queries take the available height and use Uy1.d. The adapter forwards to measure
     * unchanged, so any change to measure also changes this result.
     */
    fun minIntrinsicWidth(
        scope: GV0,
        measurable: EV0,
        height: Int
    ): Int = Uy1.d(
        object : Uy1.e {
            override fun b(scope: mm1, measurable: jm1, constraints: Long): lm1 =
                measure(scope, measurable, constraints)
        },
        scope,
        measurable,
        height
    )

    /**
     * Height queries take the available width; this one goes through Uy1.a.
     */
    fun maxIntrinsicHeight(
        scope: GV0,
        measurable: EV0,
        width: Int
    ): Int = Uy1.a(
        object : Uy1.e {
            override fun b(scope: mm1, measurable: jm1, constraints: Long): lm1 =
                measure(scope, measurable, constraints)
        },
        scope,
        measurable,
        width
    )

    /**
     * Also takes the width, but routes through Uy1.c instead.
     */
    fun minIntrinsicHeight(
        scope: GV0,
        measurable: EV0,
        width: Int
    ): Int = Uy1.c(
        object : Uy1.e {
            override fun b(scope: mm1, measurable: jm1, constraints: Long): lm1 =
                measure(scope, measurable, constraints)
        },
        scope,
        measurable,
        width
    )

    /**
     * The counterpart of minIntrinsicWidth, taking the height and using Uy1.b.
     */
    fun maxIntrinsicWidth(
        scope: GV0,
        measurable: EV0,
        height: Int
    ): Int = Uy1.b(
        object : Uy1.e {
            override fun b(scope: mm1, measurable: jm1, constraints: Long): lm1 =
                measure(scope, measurable, constraints)
        },
        scope,
        measurable,
        height
    )
}
