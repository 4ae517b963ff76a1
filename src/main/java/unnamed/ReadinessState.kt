/*
 * Three parcelable singleton states; only ReadyState has isReadyForUse true, while IdleState and
 * UnavailableState report false.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ReadinessState(
    val isReadyForUse: Boolean
) : Parcelable {
    @Parcelize
    object IdleState : ReadinessState(false)
    @Parcelize
    object UnavailableState : ReadinessState(false)
    @Parcelize
    object ReadyState : ReadinessState(true)
}
