/*
 * Shows a Compose-built dialog that suggests monthly parking instead of hourly, then hands the
 * user's choice back to the calling fragment as a fragment result. onCreateView hosts the
 * composable tree in a ComposeView. Both of its callbacks dismiss the dialog, but only the monthly
 * one first sets switchToMonthly. onDismiss reads that flag when it publishes the result, so the
 * flag must be written before dismiss() is called.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import unnamed.StringRes

class LongTermSuggestionDialogFragment : DialogFragment() {
    companion object {
        /**
         * Takes no arguments, because the dialog carries no booking data and its only state is the
         * choice flag.
         */
        fun newInstance(): LongTermSuggestionDialogFragment = LongTermSuggestionDialogFragment()
    }

    /**
     * Starts false and becomes true only in the monthly-search callback. The close icon, the
     * hourly link or any other dismissal leaves it false in the reported result.
     */
    private var switchToMonthly = false

    /**
     * Root layout is a close icon aligned to the end edge, an 18 dp gap, then the white sheet. The
     * close icon and the sheet's hourly link share the same onDismiss callback.
     */
    @Composable
    private fun LongTermSuggestionDialog(
        onSwitchToMonthly: () -> Unit,
        onDismiss: () -> Unit,
    ) = Column {
        CloseIcon(
            modifier = Modifier.align(Alignment.End).clickable {
                onDismiss()
            },
        )

        Spacer(modifier = Modifier.height(18.dp))

        DialogSheet(
            onSwitchToMonthly = onSwitchToMonthly,
            onDismiss = onDismiss,
        )
    }

    /**
     * Decorative glyph with no content description, and it gets its click handling only from the
     * modifier the caller passes.
     */
    @Composable
    private fun CloseIcon(modifier: Modifier = Modifier) =
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = modifier,
        )

    /**
     * White rounded card that stacks the calendar badge, title, message, monthly button, note and
     * hourly link, all centred horizontally. Padding comes after the background, so the 16 dp
     * inset sits inside the white area.
     */
    @Composable
    private fun DialogSheet(
        onSwitchToMonthly: () -> Unit,
        onDismiss: () -> Unit,
    ) = Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CalendarIcon(modifier = Modifier.padding(top = 24.dp))

        Text(
            text = stringResource(StringRes.long_term_suggestion_title),
            modifier = Modifier.padding(vertical = 12.dp),
            color = colorResource(R.color.text_primary),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
        )

        Text(
            text = stringResource(StringRes.long_term_suggestion_message),
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center,
        )

        // fillMaxWidth comes before padding, so the button spans the card's width with a 24 dp gap
        // above and below it.
        SearchMonthlyParkingButton(
            onClick = onSwitchToMonthly,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
        )

        Text(
            text = stringResource(StringRes.long_term_suggestion_note),
            color = colorResource(R.color.text_secondary),
            fontSize = 12.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center,
        )

        // Closes the dialog without touching the flag, so the published result reports false.
        ContinueBrowsingHourlyButton(
            onClick = onDismiss,
            modifier = Modifier.padding(vertical = 24.dp),
        )
    }

    /**
     * The 16 dp padding sits on the inner image, so the circle's diameter is the icon size plus 32
     * dp.
     */
    @Composable
    private fun CalendarIcon(modifier: Modifier = Modifier) =
        Box(
            modifier =
                modifier
                    .background(
                        color = colorResource(R.color.calendar_icon_background),
                        shape = CircleShape,
                    ),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = null,
                modifier = Modifier.padding(16.dp),
            )
        }

    /**
     * The caller's modifier comes first, so its vertical padding lies outside both the coloured
     * background and the clickable area.
     */
    @Composable
    private fun SearchMonthlyParkingButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) = Box(
        modifier =
            modifier
                .background(color = colorResource(R.color.button_background))
                .clickable { onClick() },
    ) {
        Text(
            text = stringResource(StringRes.long_term_suggestion_search_monthly),
            modifier = Modifier.padding(vertical = 12.dp).align(Alignment.Center),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
        )
    }

    /**
     * The caller's padding is applied before clickable, so the 24 dp vertical padding sits outside
     * the tappable region.
     */
    @Composable
    private fun ContinueBrowsingHourlyButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) = Text(
        text = stringResource(StringRes.long_term_suggestion_continue_hourly),
        modifier = modifier.clickable { onClick() },
        color = colorResource(R.color.link_text),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
        textDecoration = TextDecoration.Underline,
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Removes the default window background so only the white sheet and the close icon
            // above it are drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Each callback ends in dismiss(), which leads to onDismiss below. The monthly
                // callback sets the flag first so the published bundle carries true.
                LongTermSuggestionDialog(
                    onSwitchToMonthly = {
                        switchToMonthly = true
                        dismiss()
                    },
                    onDismiss = {
                        dismiss()
                    },
                )
            }
        }

    // Reports to the caller whether the user chose monthly parking.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A caller listening on this request key reads the boolean stored under the
        // switch-to-monthly key. Its value is whatever switchToMonthly held at the moment of
        // dismissal.
        setFragmentResult(
            "long_term_suggestion_request_key",
            bundleOf("long_term_suggestion_switch_to_monthly" to switchToMonthly),
        )
    }
}
