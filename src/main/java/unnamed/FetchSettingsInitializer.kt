/*
 * Sets a fixed ten-second minimum fetch interval on a Remote Config settings builder;
 * RemoteConfigManager passes it to remoteConfigSettings as the builder block.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object FetchSettingsInitializer : (FirebaseRemoteConfigSettings.Builder) -> Unit {

    const val MINIMUM_FETCH_INTERVAL_SECONDS = 10L

    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = MINIMUM_FETCH_INTERVAL_SECONDS
    }
}
