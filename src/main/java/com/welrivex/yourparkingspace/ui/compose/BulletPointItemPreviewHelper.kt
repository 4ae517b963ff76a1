/*
 * Holds a long sample string for both previews, so that line wrapping shows.
 */
package com.welrivex.yourparkingspace.ui.compose

object BulletPointItemPreviewHelper {
    const val text = "Preview Text Here! Making it very long to check handling of line wrapping, but we no longer have bold text."
}
