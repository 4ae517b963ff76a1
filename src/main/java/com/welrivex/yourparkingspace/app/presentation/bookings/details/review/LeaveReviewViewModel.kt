/*
 * Keeps a review draft, a numeric rating and a comment, in state flows, and derives a validation
 * status by combining their latest values. The UI sends edits through updateRating and
 * updateComment, each launched in viewModelScope, and can watch submissionStatus. submitReview
 * reads the current rating and comment, sends them with the booking id to CreateSpaceReview for
 * the given space, and reports the outcome through screenState. The submitting flag is true while
 * that request runs.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.extensions.asLiveData
import com.welrivex.yourparkingspace.data.space.api.models.SpaceReviewRequest
import com.welrivex.yourparkingspace.domain.usecase.CreateSpaceReview

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LeaveReviewViewModel(private val createSpaceReview: CreateSpaceReview) : ViewModel() {

    sealed class SubmissionStatus {
        object RatingRequired : SubmissionStatus()
        object InadequateComment : SubmissionStatus()
        object Okay : SubmissionStatus()
    }

    sealed class ScreenState {
        object Success : ScreenState()
        object Error : ScreenState()
    }

    private val _screenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> = _screenState.asLiveData()

    private val _submitting = MutableStateFlow(false)
    val submitting: Flow<Boolean> = _submitting

    private val _rating = MutableStateFlow(0)
    val rating: Flow<Int> = _rating

    private val _comment = MutableStateFlow("")

    val comment: Flow<String> = _comment
    val commentCharacterLimit = 1000
    val commentMinimumCharacters = 15

    val submissionStatus: Flow<SubmissionStatus> = rating.combine(comment) { rating, comment ->
        // if no rating return rating required
        when {
            // 0 is the starting rating and means none is chosen. It is tested first, so rating 0
            // with a 3-character comment gives RatingRequired.
            rating == 0 -> SubmissionStatus.RatingRequired
            // if comment below minimum return comment below minimum
            comment.isNotEmpty() && comment.length < commentMinimumCharacters -> {
                SubmissionStatus.InadequateComment
            }
            // else return okay
            else -> SubmissionStatus.Okay
        }
    }

    fun updateRating(newRating: Int): Job = viewModelScope.launch {
        _rating.emit(newRating)
    }

    fun updateComment(newComment: String): Job = viewModelScope.launch {
        // An edit over 1000 characters is dropped whole, not truncated, so the comment keeps its
        // last accepted value.
        if (newComment.length <= commentCharacterLimit) {
            _comment.emit(newComment)
        }
    }

    fun submitReview(spaceId: Long, bookingId: Long): Job = viewModelScope.launch {
        _submitting.value = true

        // Both flows are backed by StateFlows, so first() returns the current value at once.
        val comment = this@LeaveReviewViewModel.comment.first()
        val rating = this@LeaveReviewViewModel.rating.first()
        val request = SpaceReviewRequest(
            bookingId,
            comment,
            rating
        )
        val response = createSpaceReview.execute(spaceId, request)
        // Any other Result kind leaves screenState unchanged.
        if (response is Result.Success) {
            _screenState.value = ScreenState.Success
        } else if (response is Result.Error) {
            _screenState.value = ScreenState.Error
        }
        _submitting.value = false
    }

}
