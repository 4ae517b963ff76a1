/*
 * Shows a full-size loading composable driven by a boolean LiveData. The ViewGroup variant adds a
 * new ComposeView and hands its arguments to the ComposeView variant. That variant shows loading
 * as soon as the value is true and hides it once the value turns false and the delay has passed.
 */
package com.welrivex.yourparkingspace.ui.utils

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import kotlinx.coroutines.delay

fun ViewGroup.addLoading(
    liveData: LiveData<Boolean>,
    initial: Boolean = true,
    blockClickEvents: Boolean = true
) {
    addView(
        ComposeView(context).apply { addLoading(liveData, initial, blockClickEvents) }
    )
}

fun ComposeView.addLoading(
    liveData: LiveData<Boolean>,
    initial: Boolean = true,
    blockClickEvents: Boolean = true,
    delayBeforeHideMillis: Long = 0
) {
    setContent {
        val state = liveData.observeAsState(initial)
        val showLoading = remember{ mutableStateOf(false) }

        // Set during composition, so the loading view appears at once with no delay.
        if (state.value) showLoading.value = true

        // The effect is keyed on the value, so if it becomes true again the pending hide is
        // cancelled.
        LaunchedEffect(state.value) {
            if (!state.value) {
                delay(delayBeforeHideMillis)
                showLoading.value = false
            }
        }

        if (showLoading.value) {
            LoadingComposable(
                Modifier.fillMaxSize(),
                blockClickEvents
            )
        }
    }
}
