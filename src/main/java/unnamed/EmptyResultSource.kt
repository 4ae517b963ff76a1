/*
 * Window-layout source that never reports features: each added listener receives one empty feature
 * list through the given executor, and removal does nothing because no listener is kept.
 */
package unnamed

import android.content.Context
import java.util.concurrent.Executor

internal class EmptyResultSource : WindowLayoutAdapterFactory {

    override fun addListener(
        context: Context,
        executor: Executor,
        consumer: ConfigListener<WindowFeatures>
    ) {
        executor.execute { deliverEmptyResults(consumer) }
    }

    override fun removeListener(consumer: ConfigListener<WindowFeatures>) {
        // empty
    }

    companion object {
        private fun deliverEmptyResults(consumer: ConfigListener<WindowFeatures>) {
            consumer.accept(WindowFeatures(emptyList()))
        }
    }
}
