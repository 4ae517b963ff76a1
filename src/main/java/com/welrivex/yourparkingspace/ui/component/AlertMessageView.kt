package com.welrivex.yourparkingspace.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import unnamed.AlertMessage
import unnamed.MessageType

class AlertMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    private val contentState: MutableState<Content?> = mutableStateOf(null)

    data class Content(
        val type: MessageType,
        val title: String,
        val body: String
    )

    @Composable
    override fun Content() {
        AlertMessage(alertMessageContent = contentState.value)
    }

    fun showMessage(type: MessageType, title: String, body: String) {
        contentState.value = Content(
            type = type,
            title = title,
            body = body
        )
    }
}
