/*
 * Declares a component whose Builder takes a configuration and a nullable Application before
 * build, and which exposes a ComponentConfiguration.
 */
package unnamed

import android.app.Application

interface AppComponent {

    interface Builder {
        fun configuration(configuration: ComponentConfiguration.Config): Builder

        fun application(application: Application?): Builder

        fun build(): AppComponent
    }

    fun component(): ComponentConfiguration
}
