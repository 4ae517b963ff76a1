/*
 * Contract for adding and removing listeners that receive Android Configuration changes.
 */
package unnamed

import android.content.res.Configuration

interface ConfigurationObserver {
    fun addOnConfigurationChangedListener(listener: ConfigListener<Configuration>)

    fun removeOnConfigurationChangedListener(listener: ConfigListener<Configuration>)
}
