/*
 * Three states for an image URL: known, still loading, or none.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success.components

sealed class ImageUrlState {
    class Success(val imageUrl: String) : ImageUrlState()
    object Loading : ImageUrlState()
    object NoUrl : ImageUrlState()
}
