/*
 * Hosts a Compose alert inside a classic View hierarchy. showMessage stores the type, title and
 * body in a MutableState, and Content reads that state, so AlertMessageComposable recomposes with
 * each new message. The content stays null until showMessage is first called.
 */
package com.welrivex.yourparkingspace.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.welrivex.yourparkingspace.ui.compose.AlertMessageComposable
import com.welrivex.yourparkingspace.ui.model.AlertMessageType

class AlertMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Because it is read inside Content, each assignment here triggers a recomposition.
     */
    private val contentState: MutableState<Content?> = mutableStateOf(null)

    data class Content(
        val type: AlertMessageType,
        val title: String,
        val body: String
    )

    @Composable
    override fun Content() {
        AlertMessageComposable(content = contentState.value)
    }

    fun showMessage(type: AlertMessageType, title: String, body: String) {
        contentState.value = Content(
            type = type,
            title = title,
            body = body
        )
    }
}
