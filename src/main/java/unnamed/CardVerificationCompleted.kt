/*
 * Parcelable record pairing a verification intent ID with its scanned card.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Completed (
    val cardImageVerificationIntentId: String,
    val scannedCard: ScannedCard
): Parcelable
