/*
 * Hosts Compose content inside a classic Android View to show a parking-duration row, with a label
 * and icon on the left and the duration text and a chevron on the right. Callers push data in
 * through setDuration and setError. Each one replaces an immutable State held in Compose mutable
 * state, and that replacement makes Content recompose. Rendering depends only on whether an error
 * message is present, which swaps the row's background, border and icons; the message text itself
 * is never drawn. The setters can be called in any order, since each keeps the other field.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

class DurationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : AbstractComposeView(context, attributeSet) {

    /**
     * Reading this inside Content subscribes the composition to it, so every assignment from a
     * setter schedules a recomposition with the new values.
     */
    private var state by mutableStateOf(State())

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TimePicker(
                duration = state.duration,
                hasError = state.errorMessage != null,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    /**
     * Only duration changes; copy keeps any current error. The string is displayed exactly as
     * passed, with no formatting applied.
     */
    fun setDuration(duration: String) {
        state = state.copy(
            duration = duration
        )
    }

    /**
     * Null clears the error styling. Any non-null value, even an empty string, selects the error
     * row.
     */
    fun setError(errorMessage: String?) {
        state = state.copy(
            errorMessage = errorMessage
        )
    }

    @Composable
    private fun TimePicker(duration: String, hasError: Boolean, modifier: Modifier = Modifier) {
        // The choice is made on every recomposition. For example, setError("x") followed by
        // setError(null) shows the error row and then the normal row again, with the same duration
        // text.
        if (hasError) {
            InvalidTimePicker(
                duration = duration,
                modifier = modifier,
            )
        } else {
            ValidTimePicker(
                duration = duration,
                modifier = modifier,
            )
        }
    }

    @Composable
    private fun InvalidTimePicker(
        duration: String,
        modifier: Modifier = Modifier,
    ) {
        // Background and border use the same 4dp rounded shape, so the fill stays inside the
        // border's corners. End padding is zero because Duration already ends with its own 12dp
        // spacer.
        Row(
            modifier = modifier.background(
                color = colorResource(id = R.color.redFAE3E3),
                RoundedCornerShape(4.dp)
            )
                .border(1.dp, colorResource(id = R.color.redE6233C), RoundedCornerShape(4.dp))
                .padding(start = 4.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Label(hasError = true)
            Duration(
                duration = duration,
                hasError = true
            )
        }
    }

    @Composable
    private fun ValidTimePicker(
        duration: String,
        modifier: Modifier = Modifier,
    ) {
        // Same layout as the error row; only the background, border colour and the hasError flag
        // passed down differ.
        Row(
            modifier = modifier.background(
                color = colorResource(id = R.color.neutralF0FBF7),
                RoundedCornerShape(4.dp)
            )
                .border(1.dp, colorResource(id = R.color.primary2DC98A), RoundedCornerShape(4.dp))
                .padding(start = 4.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Label(hasError = false)
            Duration(
                duration = duration,
                hasError = false
            )
        }
    }

    @Composable
    private fun Duration(
        duration: String,
        hasError: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // The chevron follows the error flag so its colour matches the row's border.
        val icon = if (hasError) R.drawable.ic_chevron_down_red else R.drawable.ic_chevron_down
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this text all the width left after Label and the spacers, and
            // TextAlign.End pushes the duration against the chevron. A long duration string is
            // confined to that remaining width.
            Text(
                text = duration,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .weight(1f),
                color = colorResource(id = R.color.primary101921),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                textAlign = TextAlign.End,
            )
            Spacer(modifier = Modifier.size(12.dp))
            Image(
                painter = painterResource(id = icon),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(12.dp))
        }
    }

    @Composable
    private fun Label(
        hasError: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // The leading icon is chosen the same way as the chevron in Duration, so both icons switch
        // together.
        val icon = if (hasError) R.drawable.ic_duration_red else R.drawable.ic_duration
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.size(12.dp))
            Image(
                painter = painterResource(id = icon),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                text = stringResource(R.string.parking_duration_label),
                modifier = Modifier
                    .padding(vertical = 10.dp),
                color = colorResource(id = R.color.neutral003E52),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        }
    }

    /**
     * With the defaults, the row shows an empty duration and the normal styling until a setter
     * runs.
     */
    data class State(
        val duration: String = "",
        val errorMessage: String? = null,
    )
}
