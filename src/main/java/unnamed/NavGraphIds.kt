package unnamed

import com.welrivex.yourparkingspace.R

/**
 * Graph-level ids of the app's navigation graph.
 */
object NavGraphIds {
    val actionAuthenticate = R.id.authenticationSheet
}
