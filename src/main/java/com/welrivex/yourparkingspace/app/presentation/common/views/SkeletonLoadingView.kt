/*
 * Puts a full-size box with the skeleton loading modifier into a Compose view so the placeholder
 * can be used from XML layouts. setLoading flips a Compose state flag, which recomposes Content
 * and turns the effect on or off.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import unnamed.skeletonLoading

class SkeletonLoadingView(context: Context, attributeSet: AttributeSet?) : AbstractComposeView(context, attributeSet) {
    /**
     * Starts true, so the skeleton shows until setLoading(false) is called.
     */
    private var loadingState by mutableStateOf(true)

    @Composable
    override fun Content() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .skeletonLoading(loadingState)
        )
    }

    fun setLoading(loading: Boolean) {
        loadingState = loading
    }
}
