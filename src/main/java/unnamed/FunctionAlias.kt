/*
 * Declares a functional interface that is a one-argument function, so lambdas convert to it.
 */
package unnamed

fun interface FunctionAlias<in P, out R> : Function1<P, R>
