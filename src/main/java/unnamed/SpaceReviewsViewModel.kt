/*
 * Loads pages of reviews for one space and appends them to an observable state. fetchSpaceReviews
 * runs at most one fetch at a time, retries until the use case succeeds, and then merges the
 * results into state.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpaceReviewsViewModel(
    private val getSpaceReviews: GetSpaceReviews,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    private var fetchJob: Job? = null

    private val mutableState = MutableStateFlow(SpaceReviewsState())
    val state: StateFlow<SpaceReviewsState> = mutableState

    fun fetchSpaceReviews(id: Long, page: Int) {
        // Calls made while a fetch is running are dropped, not queued.
        if (fetchJob != null) return

        fetchJob = viewModelScope.launch(mainDispatcher) {
            val data = retryUntilSuccess { getSpaceReviews.execute(id, page) }
            val reviews = data.data.orEmpty()
            // hasMore is true only for a non-empty page whose pagination reports that it is not
            // final; missing metadata counts as no more pages.
            val hasMorePages = reviews.isNotEmpty()
                    && data.meta?.pagination?.isFinalPage() == false
            mutableState.update {
                it.copy(
                    reviews = it.reviews.plus(reviews),
                    page = page,
                    hasMore = hasMorePages,
                )
            }
            fetchJob = null
        }
    }
}
