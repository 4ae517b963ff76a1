/*
 * Shows a full-size loading indicator driven by LiveData. The ViewGroup variant creates a
 * ComposeView and appends it as a child, and the ComposeView variant recomposes on each emitted
 * state.
 */
package com.welrivex.yourparkingspace.auth.presentation.common

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable

fun ViewGroup.addLoading(liveData: LiveData<AuthViewState>){
    val view = ComposeView(context)
    view.addLoading(liveData)
    addView(view)
}

fun ComposeView.addLoading(liveData: LiveData<AuthViewState>) = setContent {
    // The observed value is null before the first emission, so nothing is drawn until Loading
    // arrives, and Error or Success remove it.
    liveData.observeAsState().value.run {
        if(this == AuthViewState.Loading)
            LoadingComposable(Modifier.fillMaxSize())
    }
}
