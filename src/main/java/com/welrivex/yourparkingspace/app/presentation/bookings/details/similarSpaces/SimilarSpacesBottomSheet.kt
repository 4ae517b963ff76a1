/*
 * Shows a bottom sheet that lists parking spaces passed in through the fragment arguments, and
 * reports which one the user taps. createInstance stores the list in the arguments bundle under
 * SPACES. onCreateView reads it back and renders it with Compose, so a sheet built any other way
 * shows an empty list. Tapping a row posts the space id as a fragment result under REQUEST_KEY and
 * SPACE_TAPPED, for a listener in the parent fragment manager. A tap does not close the sheet;
 * only the close icon calls dismiss.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.similarSpaces

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class SimilarSpacesBottomSheet : BottomSheetDialogFragment() {
    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by the superclass goes through setupDialogExpanded before it is
        // returned, so that setup applies before the view is created.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setupDialogExpanded()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // A missing arguments bundle or a missing key gives an empty list, and the sheet then
            // shows only the title and a divider. The list is read once here, outside setContent,
            // so recomposition does not read the bundle again.
            val spaces = arguments?.getParcelableArrayList<SpaceSearchResult>(SPACES).orEmpty()

            setContent {
                // The height cap is screenHeightDp times 0.6, cut to an Int: an 800 dp screen
                // gives 480 dp, and a 731 dp screen gives 438 dp. The nested scroll interop
                // connection lets the inner LazyColumn scroll work with the sheet's own drag
                // handling.
                val configuration = LocalConfiguration.current

                // Sheet content is capped at 60% of the screen height
                Column(
                    modifier = Modifier
                        .heightIn(min = 0.dp, max = (configuration.screenHeightDp.times(0.6).toInt()).dp)
                        .nestedScroll(rememberNestedScrollInteropConnection()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Padding comes before clickable in the modifier chain, so only the icon
                    // itself responds to taps, not the 18 dp around it.
                    CloseIcon(modifier = Modifier
                        .padding(18.dp)
                        .align(Alignment.End)
                        .clickable {
                            dismiss()
                        })

                    // Each tap posts a new result and the sheet stays open. A later tap replaces a
                    // result for the same key that has not yet been delivered.
                    SimilarSpaces(spaces = spaces, onSpaceClicked = { spaceId ->
                        setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(
                                SPACE_TAPPED to spaceId,
                            ),
                        )
                    })
                }
            }
        }
    }

    /**
     * Draws a white card with rounded top corners, holding the title, a divider and a lazy list of
     * rows. Each row passes its space id to onSpaceClicked.
     */
    @Composable
    private fun SimilarSpaces(spaces: List<SpaceSearchResult>, onSpaceClicked: (id: Long) -> Unit) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Title(modifier = Modifier.padding(vertical = 20.dp))

            Divider()

            LazyColumn {
                // Rows are keyed by space id, so ids must be unique within the list, because
                // LazyColumn rejects duplicate keys. The keys also tie each row's state to its
                // space rather than to its position.
                itemsIndexed(spaces, key = { _, space -> space.id }) { index, space ->

                    SpaceRow(
                        result = space,
                        onClick = { onSpaceClicked.invoke(space.id) },
                        modifier = Modifier
                            .padding(vertical = 20.dp)
                            .fillMaxWidth(),
                    )

                    // Dividers go only between rows: with three spaces, indices 0 and 1 get one
                    // and index 2, the last, does not.
                    if (index != spaces.lastIndex) {
                        Divider()
                    }
                }
            }
        }
    }

    /**
     * Lays out one tappable row: an optional thumbnail, then the title and the distance text, then
     * a chevron. The whole row, including its padding from the caller, is the tap target.
     */
    @Composable
    fun SpaceRow(
        result: SpaceSearchResult,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            // The thumbnail and its 12 dp end padding appear only when thumbnailIconUrl is
            // non-null. Without it, the text starts at the row's leading edge.
            result.thumbnailIconUrl?.let {
                YpsAsyncImage(
                    imageUrl = it,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(43.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    contentScale = ContentScale.Crop,
                )
            }

            // weight(1f) gives the text column all the width the thumbnail and chevron leave free,
            // which keeps the chevron at the end edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = result.title,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = colorResource(id = R.color.primary101921),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = soleilFamily,
                )

                Text(
                    text = result.distance.text,
                    color = colorResource(id = R.color.neutral003E52),
                    fontSize = 14.sp,
                    fontFamily = soleilFamily,
                )
            }

            // The chevron is decorative, so it has no content description.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
            )
        }
    }

    @Composable
    private fun CloseIcon(modifier: Modifier = Modifier) {
        Image(
            painter = painterResource(id = R.drawable.ic_cancel),
            contentDescription = null,
            modifier = modifier,
        )
    }

    @Composable
    private fun Title(modifier: Modifier = Modifier) {
        Text(
            text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.booking_detail_similar_spaces_bottom_sheet_title),
            modifier = modifier,
            color = colorResource(id = R.color.primary101921),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
    }

    companion object {
        const val TAG = "SimilarSpacesDialog"

        /**
         * Only createInstance writes this key and only onCreateView reads it, so it stays private.
         */
        private const val SPACES = "similar_spaces_dialog_spaces"

        /**
         * The caller registers its listener under REQUEST_KEY and reads the tapped space's Long id
         * from the result bundle under SPACE_TAPPED.
         */
        const val REQUEST_KEY = "similar_spaces_dialog_request_key"
        const val SPACE_TAPPED = "similar_spaces_dialog_space_tapped"

        fun createInstance(spaces: List<SpaceSearchResult>): SimilarSpacesBottomSheet {
            val frag = SimilarSpacesBottomSheet()
            val bundle = Bundle()
            // putParcelableArrayList needs an ArrayList, so any List is copied into one. An empty
            // list is accepted.
            bundle.putParcelableArrayList(SPACES, ArrayList(spaces))
            frag.arguments = bundle
            return frag
        }
    }
}
