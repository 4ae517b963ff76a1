/*
 * Shows a banner with an icon, a background and a message inside a LinearLayout filled from
 * MessageViewBinding. showMessage turns an AlertMessageType into a localized label and passes it
 * to display, which sets all three views at once.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.views

import android.content.Context
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.welrivex.yourparkingspace.auth.databinding.MessageViewBinding
import com.welrivex.yourparkingspace.common.extensions.spanSubText
import com.welrivex.yourparkingspace.ui.model.AlertMessageType
import unnamed.R
import unnamed.StringRes

class MessageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * The layout is inflated into this view during construction, so the icon and message views
     * exist before any call to display.
     */
    val binding = MessageViewBinding.inflate(LayoutInflater.from(context), this)

    fun showMessage(type: AlertMessageType, text: String) {
        // The when is used as a value, so it must cover every AlertMessageType; a new type needs
        // its own branch here.
        val messageLabel = when (type) {
            AlertMessageType.SUCCESS -> context.getString(StringRes.success)
            AlertMessageType.ALERT -> context.getString(StringRes.alert)
            AlertMessageType.ERROR -> context.getString(StringRes.error)
        }

        display(messageLabel, text, type.color, type.icon)
    }

    /**
     * Both color and icon are drawable resource ids, because color goes to setBackgroundResource
     * rather than being used as a colour value.
     */
    fun display(label: String = "", text: String, @DrawableRes color: Int, @DrawableRes icon: Int) {
        // The label is prefixed to the text and styled with its own text appearance
        val message = if (!label.isBlank()) "$label $text" else text
        val span = TextAppearanceSpan(context, R.style.messageLabel)
        binding.apply {
            // The this. prefix is needed because the icon parameter shadows the binding's icon
            // view.
            this.icon.setImageResource(icon)
            root.setBackgroundResource(color)
            // For label "Error" and text "Try again" the text is "Error Try again", and
            // spanSubText receives the label so the span can target it; this. avoids the local
            // message.
            this.message.text = message.spanSubText(label, span)
        }
    }
}
