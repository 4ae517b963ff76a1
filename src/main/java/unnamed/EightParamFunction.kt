package unnamed

/**
 * Declares no members of its own; only R is passed on to Function.
 */
interface EightParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> :
    Function<R>
