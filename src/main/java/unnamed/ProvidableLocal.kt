/*
 * Builds ProvidedLocalValue entries for this local: provides passes true as the flag and
 * providesDefault passes false, with the same value.
 */
package unnamed

abstract class ProvidableLocal<T>(defaultFactory: () -> T) : StateHolder2<T>(defaultFactory) {
    fun provides(value: T) = ProvidedLocalValue(this, value, true)
    fun providesDefault(value: T) = ProvidedLocalValue(this, value, false)
}
