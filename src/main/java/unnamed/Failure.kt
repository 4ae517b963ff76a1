package unnamed

/**
 * Final state that ended with an exception.
 *
 * @param finalException the exception this state ended with.
 */
class Failure<T>
(val finalException: Throwable) :
    DataState<T>()
