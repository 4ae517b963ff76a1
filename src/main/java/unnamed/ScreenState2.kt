/*
 * Defines four singleton screen states: idle, loading, error and success.
 */
package unnamed

sealed class ScreenState2 : ScreenState() {
    object Idle: ScreenState2()
    object Loading: ScreenState2()
    object Error: ScreenState2()
    object Success: ScreenState2()
}
