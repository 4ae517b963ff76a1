/*
 * Stores the last value given to updateValue, which is the only place it is set. It also forwards
 * that value to stateHolder, whose exposed object getStateFlow returns.
 */
package unnamed

class LiveValueHolder {
    private val stateHolder: yv1.a = yv1.a()

    var value: dw1<*>? = null
        private set

    fun getStateFlow(): yv1 = stateHolder.a()

    fun updateValue(value: dw1<*>) {
        this.value = value
        stateHolder.d(value)
    }
}
