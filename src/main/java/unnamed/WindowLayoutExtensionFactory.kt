/*
 * Picks a window layout backend from the embedding extension version that WindowExtensionsHelper
 * reports. Version 2 or higher gets the API 2 backend, exactly 1 gets the API 1 backend with the
 * adapter, and anything lower gets an empty source.
 */
package unnamed

import androidx.window.extensions.layout.WindowLayoutComponent

internal class WindowLayoutExtensionFactory : WindowLayoutAdapterFactory {

    companion object {
        fun create(
            component: WindowLayoutComponent,
            adapter: LayoutAdapter,
        ): WindowLayoutAdapterFactory {
            val version = WindowExtensionsHelper
                .getEmbeddingExtensionVersion()
            return when {
                version >= 2 -> WindowLayoutBackendApi2(component)
                version == 1 -> WindowLayoutBackendApi1(component, adapter)
                else -> EmptyResultSource()
            }
        }
    }
}
