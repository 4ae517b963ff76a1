/*
 * Shows a Compose-based input for a vehicle registration inside a classic Android view: a bordered
 * row with a blue strip, a single-line text field, and an optional action button. The view keeps
 * no text of its own. It reads an externally owned StateFlow, copies the current value with
 * changes, and passes the copy to the supplied update function, so what it shows is whatever the
 * owner publishes. setupState must run before composition or any public method, and setListeners
 * before the button or keyboard action fires, because both store lateinit references. Typed text
 * is filtered and length-checked before it reaches the state, and the state's vrnValid is then
 * reported to an optional callback.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.StateFlow
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.numberPlate as vrnFontFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily as buttonFontFamily
import unnamed.AppStrings

class EnterVrnView(context: Context, attributeSet: AttributeSet?) : AbstractComposeView(context, attributeSet) {

    /**
     * Set only by setupState; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _state: StateFlow<EnterVrnViewState>
    private lateinit var updateState: (EnterVrnViewState) -> Unit

    /**
     * Counted after filtering, so rejected characters never count towards the limit.
     */
    private val maxLength = 13
    /**
     * Space and any other punctuation are silently dropped, and lowercase letters are kept as
     * typed rather than uppercased.
     */
    private val allowedCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-"

    /**
     * Reached only through handleButtonClick, which throws if setListeners has not been called.
     */
    private lateinit var findAction: (vrn: String) -> Unit

    /**
     * Nullable, so with no callback registered, validity changes are simply not reported.
     */
    private var vrnValidAction: ((isValid: Boolean) -> Unit)? = null


    /**
     * For example, "ab 12-CD!" becomes "ab12-CD" (7 characters) and is stored. A filtered result
     * longer than 13 rejects the whole edit instead of truncating it, and because the field's
     * value comes from state, the field keeps its previous text.
     */
    private fun processVrn(newVrn: String) {
        val filteredVrn = newVrn.filter { it in allowedCharacters }

        if (filteredVrn.length > maxLength) {
            return
        }

        // Any accepted edit also clears buttonClicked.
        updateState(
            _state.value.copy(
                vrn = filteredVrn,
                buttonClicked = false
            )
        )

        // Reads _state.value after the update, so it reports the new vrn only if updateState
        // publishes synchronously.
        notifyVrnValidity()
    }

    fun setListeners(
        onCheckVrnClicked: (vrn: String) -> Unit,
        validState: ((isValid: Boolean) -> Unit)? = null,
    ) {
        this.findAction = onCheckVrnClicked
        this.vrnValidAction = validState
    }

    /**
     * The validity callback here fires only if setListeners already ran, since vrnValidAction is
     * null until then.
     */
    fun setupState(enterVrnViewState: StateFlow<EnterVrnViewState>, enterVrnViewModel: (EnterVrnViewState) -> Unit) {
        this._state = enterVrnViewState
        this.updateState = enterVrnViewModel

        notifyVrnValidity()
    }

    @Composable
    override fun Content() {
        // Each emission of the flow recomposes the row with the new state.
        val currentState by _state.collectAsState()

        // IntrinsicSize.Min gives the row a definite height, which lets BlueBox's fillMaxHeight
        // match the text field.
        Row(
            modifier = Modifier
                .border(2.dp, colorResource(R.color.secondary2D63A8), RoundedCornerShape(4.dp))
                .width(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BlueBox(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(28.dp)
            )

            // The weight gives the text field whatever width the strip and button leave over.
            VrnEntry(
                currentState.vrn,
                onVrnChanged = { newValue ->
                    processVrn(newValue)
                },
                onVrnButtonClicked = {
                    handleButtonClick()
                },
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(all = 12.dp)
            )

            if (currentState.showButton) {
                VrnEntryButton(
                    currentState.buttonText,
                    currentState.buttonEnabled,
                    onClick = {
                        handleButtonClick()
                    },
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp, end = 10.dp)
                )
            }
        }
    }

    val vrn: String
        get() = _state.value.vrn

    @Composable
    private fun BlueBox(modifier: Modifier = Modifier) {
        Box(
            modifier
                .background(
                    color = colorResource(R.color.secondary2D63A8),
                    shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                )
        )
    }

    @Composable
    private fun VrnEntry(
        vrn: String,
        onVrnChanged: (newVrn: String) -> Unit,
        onVrnButtonClicked: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Box(modifier = modifier) {
            // The placeholder and the field overlap in the same Box, so the hint shows behind the
            // cursor while the text is empty.
            if (vrn.isEmpty()) {
                VrnEntryPlaceholder()
            }

            BasicTextField(
                value = vrn,
                onValueChange = { newValue -> onVrnChanged(newValue) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(R.color.primary101921),
                    fontSize = 26.sp,
                    fontFamily = vrnFontFamily
                ),
                singleLine = true,
                maxLines = 1,
                cursorBrush = SolidColor(colorResource(R.color.secondary2D63A8)),
                keyboardActions = KeyboardActions { onVrnButtonClicked() }
            )
        }
    }

    @Composable
    private fun VrnEntryButton(text: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
        Box(
            modifier
                .background(
                    color = colorResource(if (enabled) R.color.green2DC98A else R.color.neutralCDD9E1)
                )
                .clickable {
                    // The Box stays clickable when disabled, and this check makes taps do nothing.
                    if (enabled) {
                        onClick()
                    }
                },
        ) {
            Text(
                text,
                modifier = Modifier.padding(ButtonDefaults.ContentPadding),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = buttonFontFamily,
            )
        }
    }

    @Composable
    private fun VrnEntryPlaceholder(modifier: Modifier = Modifier) {
        Text(
            stringResource(AppStrings.vrnPlaceholder),
            modifier = modifier,
            color = colorResource(R.color.neutralCDD9E1),
            fontSize = 26.sp,
            fontFamily = vrnFontFamily
        )
    }

    // The find button is offered only where a VRN lookup is allowed (logged-in users).
    fun allowVrnCheck(allow: Boolean) {
        showButton(allow)
    }

    fun showButton(show: Boolean) {
        // Changes only showButton. vrn and the other fields are carried over from the current
        // value.
        updateState(_state.value.copy(showButton = show))
    }

    /**
     * Skips processVrn, so no validity callback fires and buttonClicked is left as it was.
     */
    fun clear() {
        updateState(_state.value.copy(vrn = ""))
    }

    /**
     * Calls findAction only when the button is enabled, but sets buttonClicked in every case, so
     * the state records the attempt either way. Any later accepted edit clears buttonClicked again
     * through processVrn.
     */
    private fun handleButtonClick() {
        val currentState = _state.value
        if(currentState.buttonEnabled) {
            findAction(currentState.vrn)
        }

        updateState(
            currentState.copy(
                buttonClicked = true
            )
        )
    }

    private fun notifyVrnValidity() {
        vrnValidAction?.invoke(_state.value.vrnValid)
    }

    companion object
}
