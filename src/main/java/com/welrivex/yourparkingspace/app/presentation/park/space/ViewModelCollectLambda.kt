/*
 * Collects header states from the view model and sets fresh compose content for each one. With
 * collectLatest, handling of a state is cancelled as soon as a newer state arrives.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.collectLatest
import unnamed.SpaceHeader

// Renders the space header into the compose view for every emitted header state.
internal class ViewModelCollectLambda(
    private val fragment: SpaceSheetFragment,
) {
    suspend fun collect() {
        // This suspends for as long as the header flow keeps running.
        SpaceSheetFragment.getViewModelOf(fragment).headerState().collectLatest { data ->
            SpaceSheetFragment.getBindingOf(fragment).featuresCompose.setContent {
                    // Distance comes from the shared view model at composition time, not from the
                    // emitted header state.
                    SpaceHeader(
                        modifier = Modifier.fillMaxWidth(),
                        title = data.title,
                        distance = SpaceSheetFragment.getSharedViewModelOf(fragment).spaceHeader().distance,
                        totalReviews = data.totalReviews,
                        averageReview = data.averageReview,
                        extrasAvailable = data.extrasAvailable,
                    )
                }
        }
    }
}
