/*
 * Binds an already inflated view to its generated SpaceDetailBinding through bind.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.view.View
import unnamed.SpaceDetailBinding

class ViewIdMapper : (View) -> SpaceDetailBinding {
    override fun invoke(view: View): SpaceDetailBinding = SpaceDetailBinding.bind(view)
}
