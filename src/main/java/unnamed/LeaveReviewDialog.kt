/*
 * Shows a bottom sheet where the user rates a booked space with one to five stars and writes a
 * comment, then tells the caller how it went. newInstance packs the address and ids into a
 * SpaceBooking argument, and onCreateView reads it back to build the Compose UI. That UI reads
 * rating, comment, form state and the submit flag from LeaveReviewViewModel and sends edits back
 * through its update methods. Tapping submit checks the collected form state and either calls
 * submit or shows a toast. observeViewModel listens for events: success sets a fragment result and
 * dismisses the sheet, while an error only shows a toast.
 */
package unnamed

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
import androidx.compose.foundation.layout.Arrangement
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
import javax.inject.Inject
import unnamed.LeaveReviewViewModel.FormState
import unnamed.LeaveReviewViewModel.ReviewEvent

class LeaveReviewDialog : BottomSheetDialogFragment() {
    /**
     * Set by the inject call in onAttach; it must be filled before viewModel is first read,
     * because the lazy delegate asks this factory on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the view model is first created inside setContent or observeViewModel, and both run
     * after onAttach has injected the factory.
     */
    private val viewModel by viewModels<LeaveReviewViewModel> { viewModelFactory }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_Bottomsheet
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here because onAttach runs before onCreateDialog and onCreateView, so
        // the factory is ready before any code touches viewModel.
        appComponent(this).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The sheet is configured on the dialog the superclass built, before that dialog is handed
        // back to the framework.
        configureBottomSheet(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        return ComposeView(context).apply {
            // The key must match the one written in newInstance; if the argument is absent,
            // setContent is never called and the view stays an empty ComposeView.
            arguments?.getParcelable<SpaceBooking>("leave_review_dialog_args")?.let { args ->
                setContent {
                    Column {
                        // Tapping the close icon dismisses the sheet without setting any fragment
                        // result, so the caller sees nothing submitted.
                        CloseIcon(
                            modifier = Modifier
                                .padding(18.dp)
                                .align(Alignment.End)
                                .clickable { dismiss() }
                        )
                        LeaveReview(
                            viewModel = viewModel,
                            spaceId = args.spaceId,
                            bookingId = args.bookingId,
                            address = args.address
                        )
                    }
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // observeViewModel needs viewLifecycleOwner, which exists only once the view has been
        // created, so it cannot move into onCreate.
        observeViewModel()
    }

    fun observeViewModel() {
        // Bound to the view's lifecycle, so events stop arriving once the view is destroyed, even
        // while the fragment itself lives on.
        viewModel.events.observe(viewLifecycleOwner) {
            if (it is ReviewEvent.SuccessEvent) {
                requireContext().showToast(getString(R.string.leave_review_success))

                // Only the success branch sets this result, so a listener on the request key
                // receives submitted = true solely after a successful submit.
                setFragmentResult(
                    "leave_review_dialog_request_key",
                    bundleOf("leave_review_dialog_review_submitted" to true)
                )

                // The result is set first and the sheet is closed afterwards, so the result is
                // already posted when the dismiss starts.
                dismiss()
            } else if (it is ReviewEvent.ErrorEvent) {
                requireContext().showToast(getString(R.string.leave_review_error))
            }
        }

    }

    @Composable
    private fun LeaveReview(
        viewModel: LeaveReviewViewModel,
        spaceId: Long,
        bookingId: Long,
        address: String
    ) {
        // These initial values apply until each flow emits. State starts as null, so a submit tap
        // before the first emission matches no branch and does nothing.
        val state by viewModel.state.collectAsState(initial = null)
        val rating by viewModel.rating.collectAsState(initial = 0)
        val comment by viewModel.comment.collectAsState(initial = "")
        val submitEnabled by viewModel.submitEnabled.collectAsState(initial = false)
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SheetHandle(modifier = Modifier.padding(top = 18.dp))
            Text(
                text = stringResource(R.string.leave_review_title),
                modifier = Modifier.padding(top = 14.dp, bottom = 16.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TitleFontFamily,
                textAlign = TextAlign.Center
            )
            Text(
                address,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFEEEFF1), RoundedCornerShape(2.dp))
                    .padding(8.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TitleFontFamily,
                textAlign = TextAlign.Center
            )
            Text(
                stringResource(R.string.leave_review_subtitle),
                modifier = Modifier.padding(top = 16.dp, bottom = 20.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 14.sp,
                fontFamily = BodyFontFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            // The star row shows the current rating and passes the tapped star's count, from 1 to
            // 5, straight to updateRating.
            Rating(
                rating,
                onRatingChange = viewModel::updateRating,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // minCommentLength only decides when the counter turns to the error colour. It does
            // not block typing; blocking a submit is left to the Invalid state.
            CommentEntry(
                text = comment,
                maxLength = viewModel.maxCommentLength,
                errorLength = viewModel.minCommentLength,
                onValueChange = viewModel::updateComment,
                modifier = Modifier.padding(top = 20.dp)
            )
            // The click compares the state from the latest composition. Ready submits with the ids
            // taken from the arguments, Invalid and MissingRating each show their own toast, and
            // any other value, null included, does nothing.
            PrimaryButton(
                text = stringResource(R.string.leave_review_submit),
                onClick = {
                    if (state == FormState.Ready) {
                        viewModel.submit(spaceId, bookingId)
                    } else if (state == FormState.Invalid) {
                        requireContext().showToast(getString(R.string.leave_review_short_comment))
                    } else if (state == FormState.MissingRating) {
                        requireContext().showToast(getString(R.string.leave_review_missing_rating))
                    }
                },
                enabled = !submitEnabled,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 20.dp)
            )
        }

    }

    @Composable
    private fun Rating(value: Int, onRatingChange: (Int) -> Unit, modifier: Modifier = Modifier) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = modifier
        ) {
            // Star indexes run from 0 to 4. Star i is lit when i < value, so value 3 lights
            // indexes 0 to 2, and tapping index 2 reports 3. A value of 0 lights none, and any
            // value of 5 or more lights all five.
            for (star in 0 until 5) {
                val selected = star < value
                RatingStar(selected = selected, onClick = { onRatingChange(star + 1) })
            }
        }
    }

    @Composable
    private fun RatingStar(selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
        // When selected flips, the cross-fade animates between the unselected and selected tint
        // instead of switching at once.
        Crossfade(targetState = selected, modifier = modifier) { isSelected ->
            val tint = colorResource(if (isSelected) R.color.star_selected else R.color.star_unselected)
            Image(
                painter = painterResource(R.drawable.ic_star),
                contentDescription = null,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
                colorFilter = ColorFilter.tint(tint)
            )
        }
    }

    @Composable
    private fun CommentEntry(
        text: String,
        maxLength: Int,
        errorLength: Int,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
        ) {
            CharacterCounter(
                length = text.length,
                max = maxLength,
                isError = text.isNotEmpty() && text.length < errorLength,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
            )
            // IntrinsicSize.Min sizes the box to its children's minimum intrinsic height, which is
            // the placeholder's three lines. The text field's fillMaxHeight then stretches it to
            // that same height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .border(1.dp, colorResource(R.color.border), RoundedCornerShape(4.dp))
                    .padding(4.dp)
            ) {
                // The placeholder always spans three lines so the box keeps its height
                Text(
                    text = (if (text.isEmpty()) stringResource(R.string.leave_review_comment_hint) else "") + "\n\n",
                    color = Color.Black.copy(alpha = 0.4f)
                )
                // The field is drawn over the placeholder in the same Box. Each edit goes to
                // onValueChange unchanged; maxLength is not applied here, and maxLines only caps
                // how many lines are visible.
                BasicTextField(
                    value = text,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    maxLines = 3,
                    cursorBrush = SolidColor(colorResource(R.color.primary))
                )
            }
        }
    }

    @Composable
    private fun CharacterCounter(
        length: Int,
        max: Int,
        isError: Boolean,
        modifier: Modifier = Modifier,
        textAlign: TextAlign = TextAlign.End
    ) {
        // For example, length 12 and max 500 show "12/500". Both the error colour and the normal
        // colour are drawn at 60% alpha.
        Text(
            text = "$length/$max",
            modifier = modifier,
            color = if (isError) colorResource(R.color.error).copy(alpha = 0.6f) else colorResource(R.color.text_primary).copy(
                alpha = 0.6f
            ),
            fontSize = 12.sp,
            fontFamily = BodyFontFamily,
            textAlign = textAlign
        )
    }

    @Composable
    private fun CloseIcon(modifier: Modifier = Modifier) {
        // There is no content description, and click handling comes only from the caller's
        // modifier, as in onCreateView where it dismisses the sheet.
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = modifier
        )
    }

    companion object {
        /**
         * The parcelable goes in under the same key that onCreateView reads, built in the order
         * address, spaceId, bookingId.
         */
        fun newInstance(address: String, spaceId: Long, bookingId: Long): LeaveReviewDialog {
            val args = Bundle().apply {
                putParcelable(
                    "leave_review_dialog_args",
                    SpaceBooking(address, spaceId, bookingId)
                )
            }

            // Arguments are set before the fragment is shown, so the framework keeps them, and
            // they are read again when the fragment is recreated.
            return LeaveReviewDialog().apply {
                arguments = args
            }
        }
    }
}
