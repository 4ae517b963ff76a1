package unnamed

import android.app.Application
import android.content.Context

internal interface AppProviders {

    companion object {
        /**
         * Always false, whatever the app state.
         */
        fun isEnabled(): Boolean = false

        fun provideEmptySet(): Set<String> = emptySet()

        fun provideContext(application: Application): Context = application

        /** The store is looked up again each time the id is read. */
        fun provideDeviceId(appContext: Context): () -> String = { DeviceStore.from(appContext).deviceId }

        /**
         * Unlike provideDeviceId, this resolves the store once, when called.
         */
        fun provideStore(appContext: Context): DeviceStore = DeviceStore.from(appContext)
    }
}
