/*
 * Hosts a Rokt Widget inside Compose and runs one Rokt placement into it once a registered or
 * express user is known. The AndroidView update step calls showPlacement, which builds the
 * customer attributes and the placeholder map and calls Rokt.execute. Rokt's callbacks write the
 * remembered loading flag, which recomposes the Box to show or hide the spinner. A second
 * remembered flag stops the placement from running more than once.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.account.User
import com.rokt.roktsdk.Rokt
import com.rokt.roktsdk.Widget
import java.lang.ref.WeakReference
import timber.log.Timber

private const val ROKT_VIEW_NAME = "RoktEmbeddedExperience"
/**
 * Key of the placeholders map, which ties the hosted Widget to this placement.
 */
private const val ROKT_PLACEMENT_NAME = "RoktEmbedded1"

@Composable
fun RoktEmbeddedView(
    modifier: Modifier = Modifier,
    user: User? = null,
    expressUser: ExpressUser? = null,
    currencyCode: String,
    onFinished: () -> Unit = {},
) {
    // Starts true, so the spinner shows before Rokt calls back. If neither user is ever given, no
    // callback runs and the spinner stays visible.
    val showLoading = remember { mutableStateOf(true) }
    // Kept across recompositions, so a repeated update call does not run the placement again.
    val placementShown = remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The factory builds the Widget once. The update step runs again when a state it reads
        // changes, or when new parameters arrive, so a user supplied later still triggers the
        // placement.
        AndroidView(
            factory = { context ->
                Timber.d("Create RoktEmbeddedView view")

                Widget(context)
            },
            modifier = Modifier.fillMaxWidth(),
            update = { roktWidget ->
                Timber.d("Update RoktEmbeddedView View")

                // The placement is executed only once, and only when some user data is available
                if (!isPlacementShown(placementShown) && (user != null || expressUser != null)) {
                    Timber.d("Showing RoktEmbeddedView placement")

                    // The Widget is passed weakly, so the placeholder map does not hold the view
                    // alive.
                    showPlacement(
                        weakReference = WeakReference(roktWidget),
                        user = user,
                        expressUser = expressUser,
                        currencyCode = currencyCode,
                        showLoading = { setShowLoading(showLoading, it) },
                        onFinished = onFinished,
                    )
                    // Set straight after execute, not in a callback, so an update that arrives
                    // during loading skips the placement.
                    setPlacementShown(placementShown, true)
                }
            }
        )

        // The Box centres the spinner over the widget.
        if (isShowingLoading(showLoading)) {
            CircularProgressIndicator(
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = R.color.green2DC98A),
            )
        }
    }
}

private fun setShowLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setPlacementShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isShowingLoading(state: MutableState<Boolean>): Boolean = state.value

private fun isPlacementShown(state: MutableState<Boolean>): Boolean = state.value

private fun showPlacement(
    weakReference: WeakReference<Widget>,
    user: User? = null,
    expressUser: ExpressUser? = null,
    currencyCode: String,
    showLoading: (Boolean) -> Unit,
    onFinished: () -> Unit,
) {
    // Registered user values win over express ones. An express user gives only email and mobile.
    // For example, an express user with email "a@b" gives email "a@b" and an empty firstname.
    val email: String = user?.email ?: expressUser?.email ?: ""
    val firstName = user?.firstName ?: ""
    val lastName = user?.lastName ?: ""
    val mobile = user?.mobile ?: expressUser?.mobile ?: ""

    // The "country" attribute is filled with the currency code.
    val attributes = hashMapOf(
        "email" to email,
        "firstname" to firstName,
        "lastname" to lastName,
        "mobile" to mobile,
        "country" to currencyCode,
    )

    val placeHolder = hashMapOf(
        ROKT_PLACEMENT_NAME to weakReference
    )

    Timber.d("Show Rokt placement: viewName = $ROKT_VIEW_NAME, attributes = $attributes, placeHolder = $ROKT_PLACEMENT_NAME")

    Rokt.execute(
        viewName = ROKT_VIEW_NAME,
        attributes = attributes,
        callback = object : Rokt.RoktCallback {
            // The spinner is driven only by the show and hide callbacks, so load needs no action
            // here.
            override fun onLoad() { }

            override fun onShouldShowLoadingIndicator() {
                showLoading(true)
            }

            override fun onShouldHideLoadingIndicator() {
                showLoading(false)
            }

            // Every unload reason hides the spinner, but only FINISHED calls onFinished.
            override fun onUnload(reason: Rokt.UnloadReasons) {
                if (reason == Rokt.UnloadReasons.FINISHED) {
                    onFinished()
                }

                showLoading(false)
            }
        },
        placeholders = placeHolder,
    )
}
