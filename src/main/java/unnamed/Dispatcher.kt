/*
 * Defines a cancellable starter whose start forwards input with null options.
 */
package unnamed

public abstract class Dispatcher<I> {
    public abstract fun cancel()

    public open fun start(input: I) {
        startWithOptions(input, null)
    }

    public abstract fun startWithOptions(input: I, options: StartOptions?)
}
