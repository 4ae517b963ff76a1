/*
 * Shows a bottom sheet that asks how the user wants to start, and reports the answer to its host
 * through the fragment result API. Every result is posted under the request key
 * "how_can_we_help_today_request_key". ConfigManager is injected in onAttach, and the Compose
 * buttons are built in onViewCreated. Each button sets selectionMade, posts a bundle and dismisses
 * the sheet. onDismiss then checks that flag to decide whether to also post a "dismissed without
 * selection" bundle, and it resets the MainActivity session every time.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.HowCanWeHelpBottomSheetBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.MainActivity
import com.welrivex.yourparkingspace.common.extensions.hasLocationPermission
import com.welrivex.yourparkingspace.common.extensions.hasLocationServiceEnabled
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import javax.inject.Inject
import com.welrivex.yourparkingspace.common.delegates.ViewBinding

class HowCanWeHelpBottomSheetFragment : BottomSheetDialogFragment() {
    private val binding by ViewBinding { HowCanWeHelpBottomSheetBinding.bind(it) }

    /**
     * Set by every option button before dismiss(). onDismiss reads it to tell a real choice apart
     * from a cancel, swipe or outside tap.
     */
    private var selectionMade = false

    /**
     * Read while the buttons are being composed, so it must be injected in onAttach before
     * onViewCreated runs.
     */
    @Inject lateinit var configManager: ConfigManager

    override fun getTheme(): Int {
        return R.style.HowCanWeHelpBottomSheetTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hard cast throws if the sheet is hosted by anything other than MainActivity, so this
        // sheet may only be shown from that activity.
        val activity = activity as MainActivity
        // Injection happens here, ahead of any composition that reads
        // configManager.showSearchNearbyOption.
        appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setupDialogExpanded()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.how_can_we_help_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding delegate binds to the layout returned by onCreateView, so setupUI can only
        // run once that view exists.
        binding.setupUI()
    }

    private fun HowCanWeHelpBottomSheetBinding.setupUI() {
        // Cancel leaves selectionMade false, so onDismiss posts the
        // dismissed_without_selection_key bundle.
        cancel.setOnClickListener { dismiss() }
        buttonsComposeView.setContent {
            HowCanWeHelpButtons()
        }
    }

    @Composable
    private fun HowCanWeHelpButtons() = Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The search option posts result_key = false with no current-location key. A listener must
        // treat a missing current-location key as plain search.
        ModalButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                selectionMade = true
                setFragmentResult(
                    "how_can_we_help_today_request_key",
                    bundleOf("how_can_we_help_today_result_key" to false)
                )
                dismiss()
            },
            text1 = stringResource(R.string.how_can_we_help_search_title),
            text2 = stringResource(R.string.how_can_we_help_search_subtitle),
            content = { SearchIcon(modifier = Modifier.padding(horizontal = 18.dp, vertical = 14.dp).size(32.dp)) }
        )

        Spacer(Modifier.height(16.dp))

        // The location ID option is the only choice that posts result_key = true.
        ModalButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                selectionMade = true
                setFragmentResult(
                    "how_can_we_help_today_request_key",
                    bundleOf("how_can_we_help_today_result_key" to true)
                )
                dismiss()
            },
            text1 = stringResource(R.string.how_can_we_help_location_id_title),
            text2 = stringResource(R.string.how_can_we_help_location_id_subtitle),
            content = { LocationIdIcon(modifier = Modifier.padding(horizontal = 14.dp, vertical = 14.dp)) }
        )

        // The nearby search option needs location permission and must be enabled in the config
        if (hasLocationPermission() && requireActivity().hasLocationServiceEnabled() && configManager.showSearchNearbyOption) {
            Spacer(Modifier.height(16.dp))

            // This option also posts result_key = false, the same as search, but adds
            // search_current_location_key = true. For example, a listener that reads only
            // result_key sees false for both options, so it must check the extra key to tell
            // nearby search from plain search.
            ModalButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    selectionMade = true
                    setFragmentResult(
                        "how_can_we_help_today_request_key",
                        bundleOf(
                            "how_can_we_help_today_result_key" to false,
                            "how_can_we_help_today_search_current_location_key" to true
                        )
                    )
                    dismiss()
                },
                text1 = stringResource(R.string.how_can_we_help_nearby_title),
                text2 = stringResource(R.string.how_can_we_help_nearby_subtitle),
                content = { NearbyIcon(modifier = Modifier.padding(14.dp)) }
            )
        }
    }

    /**
     * Draws one row-shaped option: the icon slot on the left and a title/subtitle column on the
     * right. clickable comes first in the modifier chain, so the whole bordered white row is the
     * touch target.
     */
    @Composable
    private fun ModalButton(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        text1: String,
        text2: String,
        content: @Composable () -> Unit
    ) = Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(Color.White)
            .border(1.dp, colorResource(R.color.button_border), RoundedCornerShape(3.dp)),
    ) {
        // The icon is emitted before the text column, which places it at the start of the Row.
        content()

        // Vertical padding and CenterVertically keep the two text lines centred against icons of
        // different heights.
        Column(
            modifier = Modifier
                .padding(top = 7.dp, bottom = 10.dp)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                text = text1,
                modifier = Modifier.padding(bottom = 4.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
            )

            Text(
                text = text2,
                color = colorResource(R.color.text_secondary),
                fontSize = 13.sp,
                fontFamily = soleilFamily,
            )
        }
    }

    @Composable
    private fun SearchIcon(modifier: Modifier = Modifier) {
        Image(
            painterResource(R.drawable.search),
            contentDescription = null,
            modifier = modifier,
        )
    }

    @Composable
    private fun NearbyIcon(modifier: Modifier = Modifier) {
        Image(
            painterResource(R.drawable.nearby),
            contentDescription = null,
            modifier = modifier,
        )
    }

    /**
     * Stacks a small bold label on top of the location ID drawable. The label's start and top
     * padding nudge it off the centre of the Box.
     */
    @Composable
    private fun LocationIdIcon(modifier: Modifier = Modifier) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.location_id), contentDescription = null)

            Text(
                text = "####",
                modifier = Modifier.padding(start = 4.dp, top = 6.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                letterSpacing = TextUnit(0.83f, TextUnitType.Sp),
            )
        }
    }

    /**
     * Runs on every kind of dismissal: an option click, the cancel button, or a system dismiss
     * such as a swipe or outside tap.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Report a dismissal only when no option was chosen
        if (!selectionMade)
            // The dismissal bundle has no result_key. For example, after a cancel the listener
            // receives only dismissed_without_selection_key = true under the same request key, so
            // it must check this key before reading result_key.
            setFragmentResult(
                "how_can_we_help_today_request_key",
                bundleOf("dismissed_without_selection_key" to true)
            )
        (activity as? MainActivity)?.resetSession()
        // The superclass dismissal runs last, after both the result and the session reset have
        // been handled.
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Takes no arguments because the sheet reads everything it needs from injection and
         * runtime checks.
         */
        fun newInstance() = HowCanWeHelpBottomSheetFragment()
    }
}
