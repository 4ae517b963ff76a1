/*
 * Content a lounge bottom sheet can show: either a gallery of image strings or a list of detail
 * sections.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges

import unnamed.LoungeSection

sealed class LoungeBottomSheetType {
    data class Gallery(val images: List<String>) : LoungeBottomSheetType()

    data class LoungeDetails(val sections: List<LoungeSection>) : LoungeBottomSheetType()
}
