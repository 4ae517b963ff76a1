/*
 * Keeps the star rating and comment text of a review as state flows, combines them into a live
 * validity status, and sends the current pair to the review-creating use case. The outcome reaches
 * observers as a ReviewEvent, and a submitting flag covers the request. Callers update the rating
 * and comment through updateRating and updateComment before calling submitReview, which reads
 * whatever values are current at that moment.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.SpaceReviewRequest
import com.welrivex.yourparkingspace.domain.usecase.CreateSpaceReview
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LeaveReviewViewModel(
    private val createSpaceReview: CreateSpaceReview,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed class ReviewEvent {
        object Submitted : ReviewEvent()
        object SubmitFailed : ReviewEvent()
    }

    /**
     * Any edit longer than this many characters is ignored by updateComment.
     */
    val maxCommentLength = 1000
    /**
     * Minimum length for a non-empty comment to count as Valid in status.
     */
    val commentLengthLimit = 15

    sealed class CommentStatus {
        object Valid : CommentStatus()
        object Invalid : CommentStatus()
        object NoRating : CommentStatus()
    }

    private val _event = MutableLiveData<ReviewEvent>()
    val events = _event.toLiveData()

    /**
     * True while submitReview waits for the use case, then set back to false once the result is
     * handled.
     */
    private val _submitting = MutableStateFlow(false)

    val submitting: Flow<Boolean> = _submitting

    private val _rating = MutableStateFlow(0)

    val rating: Flow<Int> = _rating

    private val _comment = MutableStateFlow("")

    val comment: Flow<String> = _comment

    /**
     * Emits again whenever either flow changes. With rating 0 the status is NoRating whatever the
     * comment is. With rating 4, an empty comment or one of 15 or more characters is Valid, and a
     * 10-character comment is Invalid.
     */
    val status: Flow<CommentStatus> = combine(rating, comment) { mRating, mComment ->
        when {
            mRating == 0 -> CommentStatus.NoRating
            mComment.isEmpty() || mComment.length >= commentLengthLimit -> CommentStatus.Valid
            else -> CommentStatus.Invalid
        }
    }

    fun submitReview(bookingId: Long, spaceId: Long) = viewModelScope.launch(context = mainDispatcher) {
        _submitting.value = true
        // Both values are read once with first(), so edits made after this point do not change the
        // request already built.
        val result = createSpaceReview.execute(
            bookingId = bookingId,
            spaceReviewRequest = SpaceReviewRequest(
                spaceId = spaceId,
                comment = comment.first(),
                rating = rating.first()
            )
        )

        // Only these two result types produce an event.
        if (result is Result.Success) {
            _event.value = ReviewEvent.Submitted
        } else if (result is Result.Error) {
            _event.value = ReviewEvent.SubmitFailed
        }

        _submitting.value = false
    }

    fun updateComment(newComment: String) = viewModelScope.launch(context = mainDispatcher) {
        // A 1001-character string is dropped, and the previous comment stays in place.
        if (newComment.length <= maxCommentLength) {
            _comment.emit(newComment)
        }
    }

    fun updateRating(newRating: Int) = viewModelScope.launch(context = mainDispatcher) {
        _rating.emit(newRating)
    }
}
