/*
 * Shows a list of space search results in a Compose-built bottom sheet dialog and reports which
 * one the user tapped. newInstance stores the list in the fragment arguments, and onCreateView
 * reads it back and renders a close icon above a titled list with dividers. Tapping a row
 * publishes its id through the fragment result API under a fixed request key. Tapping the close
 * icon only dismisses the sheet. getTheme and onCreateDialog set up the dialog before any view is
 * created.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Text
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
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

internal class SimilarSpacesBottomSheet : BottomSheetDialogFragment() {

    /**
     * Supplies the style resource the base dialog fragment applies when it builds its dialog.
     */
    override fun getTheme(): Int {
        return R.style.SimilarSpacesBottomSheetTheme
    }

    /**
     * Lets the base class build the dialog first, then passes it to configureBottomSheetDialog
     * before returning it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureBottomSheetDialog(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // With no arguments or no list under the key, this falls back to an empty list, so the
            // sheet shows only the close icon, title and divider.
            val spaces: List<SpaceSearchResult> =
                arguments?.getParcelableArrayList<SpaceSearchResult>(SIMILAR_SPACES_DIALOG_SPACES_KEY) ?: emptyList()
            setContent {
                // The sheet takes at most 60% of the screen height.
                val height = (LocalConfiguration.current.screenHeightDp * 0.6).toInt().dp
                // The height cap is derived from the screen, for example 800 dp tall gives 480 dp.
                // Shorter content just wraps. The interop connection passes scroll from the
                // Compose list to the sheet's View-based drag handling, so list scrolling and
                // sheet dragging cooperate.
                Column(
                    modifier = Modifier
                        .heightIn(min = 0.dp, max = height)
                        .nestedScroll(rememberNestedScrollInteropConnection()),
                ) {
                    // Aligned to the end of the column above the list. Its click dismisses the
                    // sheet without setting any fragment result.
                    CloseIcon(
                        modifier = Modifier
                            .padding(18.dp)
                            .align(Alignment.End)
                            .clickable { dismiss() }
                    )
                    // Each tap sets a result holding the space id as a Long under the tapped key.
                    // This lambda does not dismiss the sheet.
                    SimilarSpaces(spaces = spaces) { id ->
                        setFragmentResult(
                            SIMILAR_SPACES_DIALOG_REQUEST_KEY,
                            bundleOf(SIMILAR_SPACES_DIALOG_SPACE_TAPPED_KEY to id)
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a white panel with rounded top corners, with horizontal padding shared by the title,
     * dividers and rows.
     */
    @Composable
    private fun SimilarSpaces(spaces: List<SpaceSearchResult>, onSpaceTapped: (Long) -> Unit) {
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Title(modifier = Modifier.padding(vertical = 20.dp))
            Divider()
            LazyColumn {
                // Rows are keyed by space id, and LazyColumn requires unique keys, so the list
                // must not contain two spaces with the same id.
                itemsIndexed(
                    items = spaces,
                    key = { _, it -> it.id },
                    itemContent = {index, item ->
                        SpaceRow(
                            space = item,
                            onClick = { onSpaceTapped(item.id) },
                            modifier = Modifier
                                .padding(vertical = 20.dp)
                                .fillMaxWidth()
                        )
                        if (index != spaces.lastIndex) {
                            // Dividers go only between rows: with three spaces, indices 0 and 1
                            // get one and index 2 (lastIndex) does not.
                            Divider()
                        }
                    }
                )
            }
        }
    }

    /**
     * Bold heading whose text and color come from app resources.
     */
    @Composable
    private fun Title(modifier: Modifier = Modifier) {
        Text(
            text = stringResource(R.string.similar_spaces),
            color = colorResource(R.color.text_primary),
            modifier = modifier,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
        )
    }

    /**
     * Has no content description, so accessibility services do not announce it. Any click handling
     * comes from the caller's modifier.
     */
    @Composable
    private fun CloseIcon(modifier: Modifier = Modifier) {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = modifier
        )
    }

    /**
     * The whole row is clickable through the passed-in modifier, so the vertical padding set by
     * the caller is part of the tap area.
     */
    @Composable
    private fun SpaceRow(space: SpaceSearchResult, onClick: () -> Unit, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier.clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail is drawn only when the URL is non-null. Otherwise the text column
            // starts at the row's edge.
            space.thumbnailIconUrl?.let {
                SpaceImageComposable(
                    it,
                    Modifier
                        .padding(end = 12.dp)
                        .size(43.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    ContentScale.Crop,
                )
            }
            // A weight of 1f gives the text column all the width the thumbnail and chevron leave,
            // which pushes the chevron to the end edge.
            Column(modifier = Modifier.weight(weight = 1f)) {
                Text(
                    text = space.title,
                    color = colorResource(R.color.text_primary),
                    modifier = Modifier.padding(bottom = 4.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                )
                // Shows the distance text exactly as the search result supplies it.
                Text(
                    text = space.distance.text,
                    color = colorResource(R.color.text_secondary),
                    fontSize = 14.sp,
                    fontFamily = appFontFamily,
                )
            }

            // A trailing chevron with no content description.
            Image(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
            )

        }
    }

    /**
     * The argument and result keys are private to this class.
     */
    companion object {
        private const val SIMILAR_SPACES_DIALOG_SPACES_KEY = "similar_spaces_dialog_spaces"
        private const val SIMILAR_SPACES_DIALOG_REQUEST_KEY = "similar_spaces_dialog_request_key"
        private const val SIMILAR_SPACES_DIALOG_SPACE_TAPPED_KEY = "similar_spaces_dialog_space_tapped"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only
         * ArrayList. onCreateView reads it back under the same key.
         */
        fun newInstance(spaces: List<SpaceSearchResult>): SimilarSpacesBottomSheet =
            SimilarSpacesBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(SIMILAR_SPACES_DIALOG_SPACES_KEY, ArrayList(spaces))
                }
            }
    }
}
