/*
 * A custom view that hosts a Compose list of street view and photo media. Callers push media
 * through updateImages, which sorts it and writes it to snapshot state, so Content recomposes with
 * the new list. Click callbacks are plain fields, not state, so setting them triggers no
 * recomposition and they are read on the next one.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

class StreetViewAndPhotos(
    context: Context,
    attributeSet: AttributeSet?
) : AbstractComposeView(context, attributeSet) {


    private var streetViewClick: (() -> Unit)? = null

    private var imageClick: ((Int) -> Unit)? = null
    /**
     * Snapshot state, so that writes through images recompose Content, which a plain field would
     * not.
     */
    private val imagesState = mutableStateOf<List<SpaceDetails.Media>>(emptyList())


    private var images: List<SpaceDetails.Media>
        get() = imagesState.value
        set(value) {
            imagesState.value = value
        }



    fun setClickListeners(streetViewClick:  () -> Unit, imageClick: (Int) -> Unit) {
        this.streetViewClick = streetViewClick
        this.imageClick = imageClick
    }

    fun updateImages(images: List<SpaceDetails.Media>) {
        // sortedWith is stable, so [photo A, street view, photo B] becomes [street view, photo A,
        // photo B].
        this.images = images.sortedWith(MediaComparator())
    }





    @Composable
    override fun Content() {
        StreetViewAndPhotosList(
            images = images,
            modifier = Modifier.padding(start = 20.dp),
            onStreetViewClick = streetViewClick,
            onImageClick = imageClick

        )
    }



    // Street view media first, the rest keep their order
    private class MediaComparator: Comparator<SpaceDetails.Media> {
        /**
         * false sorts before true, so street view (false) ranks below any other type, and two of
         * the same kind compare as 0.
         */
        override fun compare(first: SpaceDetails.Media, second: SpaceDetails.Media): Int {
            return compareValues(
                first.type != SpaceDetails.MediaType.STREET_VIEW,
                second.type != SpaceDetails.MediaType.STREET_VIEW
            )
        }


    }



}
