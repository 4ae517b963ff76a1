/*
 * Shows a bottom-sheet dialog that collects a star rating and a comment for a booking and submits
 * them through LeaveReviewViewModel. createInstance stores the arguments in a parcelable bundle,
 * and onCreateView reads them back to build a Compose tree. That tree reads rating, comment,
 * submission status and the submitting flag from view model flows, and it sends edits back through
 * updateRating and updateComment. The submit button checks the view model's current submission
 * status and calls submitReview only when it is Okay. The screenState LiveData, observed from
 * onViewCreated, reports the outcome: success shows a toast, sets a fragment result and dismisses,
 * while error shows a toast.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.review

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.R as AppR
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.bookings.composables.ActionButton
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.ui.compose.DraggableIcon
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import javax.inject.Inject

class LeaveReviewDialog : BottomSheetDialogFragment() {

    /**
     * Set by appComponent.inject in onAttach. It must be set before viewModel is first read, or
     * reading this lateinit property throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access and scoped to this fragment, so the factory is only needed
     * once the view is being built or observed.
     */
    private val viewModel: LeaveReviewViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView and onViewCreated, which are the first places that read
        // viewModel and so the injected factory.
        appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)

        bottomSheetDialog.setupDialogExpanded()

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is Compose hosted in this view, with no inflated layout.
        val view = ComposeView(requireContext())

        // If the bundle holds no LeaveReviewDialogArguments under ARGUMENTS, setContent is never
        // called and the returned view stays empty.
        arguments?.getParcelable<LeaveReviewDialogArguments>(ARGUMENTS)?.let { params ->
            view.setContent {
                Column(horizontalAlignment = Alignment.Start) {
                    // Aligned to the end of the Column. Closing here dismisses without setting any
                    // fragment result.
                    CloseIcon(
                        modifier = Modifier
                            .padding(18.dp)
                            .align(Alignment.End)
                            .clickable { dismiss() }
                    )

                    // spaceId and bookingId are passed on only for submitReview, while address is
                    // only displayed.
                    LeaveReview(viewModel, params.spaceId, params.bookingId, params.address)
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed while the fragment lives on.
        observeViewModel()
    }

    private fun observeViewModel() {
        // The when has no else branch, so states other than Success and Error produce no reaction
        // here.
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LeaveReviewViewModel.ScreenState.Success -> {
                    requireContext().showToast(getString(AppR.string.leave_booking_review_success))
                    // Set before dismiss so a listener registered on REQUEST_KEY receives
                    // REVIEW_SUBMITTED = true once the review has gone through.
                    setFragmentResult(
                        REQUEST_KEY, bundleOf(
                        REVIEW_SUBMITTED to true
                    )
                    )

                    dismiss()
                }
                is LeaveReviewViewModel.ScreenState.Error -> {
                    // The dialog stays open on error, so the user can tap submit again.
                    requireContext().showToast(getString(AppR.string.leave_booking_review_error))
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    @Composable
    private fun Rating(rating: Int, onRatingUpdate: (Int) -> Unit, modifier: Modifier = Modifier) {
        Row(modifier = modifier) {
            // Each star is active when its index is below the rating. For example, with rating 3,
            // indices 0–2 are filled, and tapping the fifth star (index 4) reports 5. A rating of
            // 0 leaves all stars grey.
            0.until(5).forEach { index ->
                RatingStar(isActive = index < rating, onClick = { onRatingUpdate(index + 1) })
            }
        }
    }

    @Composable
    private fun CommentEntry(
        comment: String,
        commentLimit: Int,
        commentMinimumCharacters: Int,
        onCommentUpdate: (String) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(modifier = modifier) {
            // Red only when the comment is non-empty and shorter than the minimum. With a minimum
            // of 10, a 4-character comment turns red, while an empty one stays neutral. The
            // counter only displays the count and does not cut the text at the limit.
            CharacterCounter(
                count = comment.length,
                limit = commentLimit,
                invalid = comment.isNotEmpty() && comment.length < commentMinimumCharacters,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
            )

            // IntrinsicSize.Min sizes the box to its tallest child's minimum height, so the padded
            // hint text sets the height and the text field fills it through fillMaxHeight.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .border(1.dp, colorResource(R.color.neutralCDD9E1), RoundedCornerShape(4.dp))
                    .padding(4.dp)
            ) {
                // The hint is cleared as soon as text exists, but the trailing newlines still keep
                // the box height.
                val hint = if (comment.isEmpty()) stringResource(AppR.string.leave_a_comment) else ""

                // Hint text padded to three lines so the box keeps the field's full height
                Text(text = "$hint\n\n", color = Color.Black.copy(alpha = 0.4f))

                // Raw input goes straight to the view model. The field shows whatever comment
                // value the view model emits back, so any trimming or limiting happens there.
                BasicTextField(
                    value = comment,
                    onValueChange = onCommentUpdate,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    maxLines = 3,
                    cursorBrush = SolidColor(colorResource(R.color.primary2DC98A))
                )
            }
        }
    }

    @Composable
    private fun LeaveReview(
        model: LeaveReviewViewModel,
        spaceId: Long,
        bookingId: Long,
        address: String
    ) {
        // These initial values are shown until each flow first emits.
        val rating by model.rating.collectAsState(initial = 0)
        val comment by model.comment.collectAsState(initial = "")
        // Stays null until the view model emits a status, and the submit click does nothing while
        // it is null.
        val submissionStatus by model.submissionStatus.collectAsState(initial = null)
        val submitting by model.submitting.collectAsState(initial = false)

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState())
        ) {
            DraggableIcon(modifier = Modifier.padding(top = 18.dp))

            Text(
                text = stringResource(AppR.string.leave_booking_review_title),
                fontFamily = montFamily,
                color = colorResource(R.color.primary101921),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 14.dp, bottom = 16.dp)
            )

            Text(
                text = address,
                color = colorResource(R.color.primary101921),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFEEEFF1), RoundedCornerShape(2.dp))
                    .padding(8.dp)
            )

            Text(
                text = stringResource(AppR.string.leave_booking_review_reason),
                color = colorResource(R.color.primary101921),
                fontSize = 14.sp,
                fontFamily = soleilFamily,
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 16.dp, bottom = 20.dp)
            )

            Rating(
                rating = rating,
                onRatingUpdate = model::updateRating,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            CommentEntry(
                comment = comment,
                commentLimit = model.commentCharacterLimit,
                commentMinimumCharacters = model.commentMinimumCharacters,
                onCommentUpdate = model::updateComment,
                modifier = Modifier.padding(top = 20.dp)
            )

            ActionButton(
                stringResource(id = AppR.string.leave_booking_submit_review),
                {
                    // Validation is read at tap time from the view model's status rather than
                    // computed here. RatingRequired and InadequateComment only show a toast, and
                    // only Okay starts submitReview.
                    submissionStatus?.let { status ->
                        when (status) {
                            LeaveReviewViewModel.SubmissionStatus.RatingRequired ->
                                requireContext().showToast(getString(AppR.string.leave_booking_review_need_rating))
                            LeaveReviewViewModel.SubmissionStatus.InadequateComment ->
                                requireContext().showToast(getString(AppR.string.leave_booking_review_need_comment))
                            LeaveReviewViewModel.SubmissionStatus.Okay ->
                                model.submitReview(spaceId, bookingId)
                            else -> {}
                        }
                    }
                },
                !submitting,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 20.dp)
            )
        }
    }

    @Composable
    private fun CloseIcon(modifier: Modifier = Modifier) {
        Image(
            painter = painterResource(id = R.drawable.ic_cancel),
            contentDescription = null,
            modifier = modifier
        )
    }

    @Composable
    private fun RatingStar(isActive: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
        // Crossfade animates between the filled and grey tints whenever isActive flips.
        Crossfade(targetState = isActive, modifier = modifier) {
            val color = if (it) {
                colorResource(R.color.secondaryFBB407)
            } else {
                colorResource(R.color.neutralE8EFF3)
            }

            Image(
                painter = painterResource(AppR.drawable.ic_review_star),
                colorFilter = ColorFilter.tint(color),
                contentDescription = null,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
            )
        }
    }

    @Composable
    private fun CharacterCounter(
        count: Int,
        limit: Int,
        invalid: Boolean,
        modifier: Modifier = Modifier,
        textAlign: TextAlign = TextAlign.End
    ) {
        // Renders, for example, "42/500". The limit comes from commentCharacterLimit, and the
        // colour comes from the invalid flag worked out in CommentEntry.
        Text(
            text = "$count/$limit",
            color = when (invalid) {
                true -> colorResource(R.color.redD71010).copy(alpha = 0.6f)
                else -> colorResource(R.color.primary101921).copy(alpha = 0.6f)
            },
            fontSize = 12.sp,
            textAlign = textAlign,
            fontFamily = soleilFamily,
            modifier = modifier,
        )
    }

    companion object {
        /**
         * Private bundle key: createInstance is the only writer and onCreateView the only reader,
         * so callers must build the dialog through createInstance.
         */
        private const val ARGUMENTS = "leave_review_dialog_args"

        const val TAG = "LeaveReviewDialog"
        /**
         * Callers listen for the fragment result under this key and read REVIEW_SUBMITTED from the
         * result bundle.
         */
        const val REQUEST_KEY = "leave_review_dialog_request_key"
        const val REVIEW_SUBMITTED = "leave_review_dialog_review_submitted"

        /**
         * Builds the dialog with its arguments in place before it is shown. The same arguments are
         * read back in onCreateView each time the view is created.
         */
        fun createInstance(address: String, spaceId: Long, bookingId: Long) =
            LeaveReviewDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGUMENTS, LeaveReviewDialogArguments(address, spaceId, bookingId))
                }
            }
    }
}
