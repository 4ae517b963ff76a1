/*
 * Hands out the main and IO coroutine dispatchers through one injectable object.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProvider {
    fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
