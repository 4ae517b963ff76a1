/*
 * Represents whether an image URL is still loading, absent, or available as a string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components

sealed class ImageUrlState {
    object Loading : ImageUrlState()
    object NoUrl : ImageUrlState()
    class Success(val imageUrl: String) : ImageUrlState()
}
