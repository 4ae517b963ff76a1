/*
 * Registers a composable route on a Pv1 receiver. An object is built through HR.b from the
 * content, and the route, each argument's two parts, each deep link and the four transition
 * lambdas are passed to it. The finished object is then handed to c on the receiver.
 */
package unnamed

import androidx.compose.runtime.Composable

inline fun Pv1.addComposableRoute(
    route: String,
    arguments: List<Wu1> = emptyList(),
    deepLinks: List<Iv1> = emptyList(),
    enterTransition: ((@JvmSuppressWildcards androidx.compose.animation.c<Bv1>.() -> androidx.compose.animation.g?))? = null,
    exitTransition: ((@JvmSuppressWildcards androidx.compose.animation.c<Bv1>.() -> androidx.compose.animation.h?))? = null,
    popEnterTransition: ((@JvmSuppressWildcards androidx.compose.animation.c<Bv1>.() -> androidx.compose.animation.g?))? =
        enterTransition,
    popExitTransition: ((@JvmSuppressWildcards androidx.compose.animation.c<Bv1>.() -> androidx.compose.animation.h?))? =
        exitTransition,
    noinline content: @Composable (je.(Bv1) -> Unit)
) {
    val composeDestination = HR.b(e().d(HR::class.java), content).apply {
        T(route)
        arguments.forEach { argument ->
            g(argument.a(), argument.b())
        }
        deepLinks.forEach { deepLink ->
            l(deepLink)
        }
        d0(enterTransition)
        f0(exitTransition)
        // Pop transitions default to the enter and exit lambdas, so one pair serves both
        // directions unless overridden.
        i0(popEnterTransition)
        j0(popExitTransition)
    }
    c(composeDestination)
}
