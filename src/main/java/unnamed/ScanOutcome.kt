/*
 * Four data-free scan outcomes; @Parcelize lets each singleton pass through Parcel-based Android
 * APIs.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ScanOutcome : Parcelable {
    @Parcelize
    data object CameraPermissionDenied : ScanOutcome

    @Parcelize
    data object Back : ScanOutcome

    @Parcelize
    data object Closed : ScanOutcome

    @Parcelize
    data object UserCannotScan : ScanOutcome
}
