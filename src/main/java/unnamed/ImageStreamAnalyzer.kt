/*
 * Declares an analyzer fed a flow of images with an optional view-finder rectangle, lifecycle
 * owner, coroutine scope and parameters, plus a reset hook.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal interface ImageStreamAnalyzer<Parameters, DataType> {
    fun analyze(
        context: Context,
        imageStream: Flow<DataType>,
        viewFinder: Rect?,
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope,
        parameters: Parameters
    )

    fun reset()
}
