/*
 * Models a screen as either empty or loaded with a snapshot.
 */
package unnamed

sealed class ScreenState {
    class Loaded(
        val snapshot: ScreenSnapshot
    ): ScreenState()

    object Empty: ScreenState()
}
