/*
 * Loads pages of space reviews through GetSpaceReviews, retrying each request until it succeeds.
 * Each new page is appended to the state exposed as a StateFlow. One job field keeps a second call
 * from starting while a request is still running.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpaceReviewsViewModel(private val getSpaceReviews: GetSpaceReviews) : ViewModel() {

  private val _state = MutableStateFlow(SpaceReviewsState())
  val state: StateFlow<SpaceReviewsState> = _state

  // Only one page request runs at a time; further calls are ignored until it finishes.
  private var currentlyRunningJob: Job? = null

  fun fetchSpaceReviews(spaceId: Long, page: Int) {
    if (currentlyRunningJob == null) {
      currentlyRunningJob = viewModelScope.launch {
        val result = retryUntilSuccess {
          getSpaceReviews.execute(spaceId, page)
        }
        var hasMorePages = true
        val reviews = result?.data ?: listOf()
        val spaceReviews = if(reviews.isNotEmpty()) {
          // When pagination metadata is missing, the page counts as final. For example, three
          // reviews with null meta set hasMorePages to false.
          hasMorePages = !(result?.meta?.pagination?.isFinalPage ?: true)
          reviews
        }
        else {
          // An empty page ends paging whatever the metadata says.
          hasMorePages = false
          listOf()
        }


        _state.update {
          // Appends rather than replaces, so fetching the same page twice lists its reviews twice.
          // currentPage is set to the page that was requested.
          it.copy(spaceReviews = it.spaceReviews + spaceReviews, currentPage = page, hasMorePages = hasMorePages)
        }
        // Cleared only after the state update, which lets the next fetch call start a new job.
        currentlyRunningJob = null
      }
    }
  }
}
