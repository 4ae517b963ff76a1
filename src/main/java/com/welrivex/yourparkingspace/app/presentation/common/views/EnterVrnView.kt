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
import unnamed.AppColors
import unnamed.AppStrings
import unnamed.VrnEntryState
import unnamed.buttonFontFamily
import unnamed.vrnFontFamily

class EnterVrnView(context: Context, attributeSet: AttributeSet?) : AbstractComposeView(context, attributeSet) {

    private lateinit var _state: StateFlow<VrnEntryState>
    private lateinit var updateState: (VrnEntryState) -> Unit

    private val maxLength = 13
    private val allowedCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-"

    private lateinit var findAction: (vrn: String) -> Unit

    private var vrnValidAction: ((isValid: Boolean) -> Unit)? = null


    /**
     * Drops every character not in allowedCharacters, so spaces and punctuation other than '-'
     * vanish and lower case is kept as typed. If the filtered result is still longer than
     * maxLength, the whole edit is ignored. The field is controlled by state, so it keeps its
     * previous text; pasting 14 valid characters changes nothing.
     */
    private fun processVrn(newVrn: String) {
        val filteredVrn = newVrn.filter { it in allowedCharacters }

        if (filteredVrn.length > maxLength) {
            return
        }

        // Any accepted edit also clears isLoading.
        updateState(
            _state.value.copy(
                vrn = filteredVrn,
                isLoading = false
            )
        )

        // Reads _state.value, so it reports the new vrn only if updateState has already written it
        // into the bound flow.
        notifyVrnValidity()
    }

    /**
     * Must be called before the button or the keyboard action fires, or the lateinit findAction
     * throws.
     */
    fun setCallbacks(
        findAction: (vrn: String) -> Unit,
        vrnValidAction: ((isValid: Boolean) -> Unit)? = null,
    ) {
        this.findAction = findAction
        this.vrnValidAction = vrnValidAction
    }

    /**
     * Must be called before the view composes or any public method runs, or the lateinit _state
     * and updateState throw. A validity callback registered earlier through setCallbacks gets the
     * initial result here; otherwise none is reported.
     */
    fun bindState(state: StateFlow<VrnEntryState>, onUpdate: (VrnEntryState) -> Unit) {
        this._state = state
        this.updateState = onUpdate

        notifyVrnValidity()
    }

    @Composable
    override fun Content() {
        val currentState by _state.collectAsState()

        Row(
            modifier = Modifier
                .border(2.dp, colorResource(AppColors.accentBlue), RoundedCornerShape(4.dp))
                .width(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BlueBox(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(28.dp)
            )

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

            if (currentState.shouldShowButton) {
                VrnEntryButton(
                    currentState.vrnButtonText,
                    currentState.shouldEnableButton,
                    onClick = {
                        handleButtonClick()
                    },
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp, end = 10.dp)
                )
            }
        }
    }

    fun getVrn(): String {
        return _state.value.vrn
    }

    @Composable
    private fun BlueBox(modifier: Modifier = Modifier) {
        Box(
            modifier
                .background(
                    color = colorResource(AppColors.accentBlue),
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
            // The placeholder sits under the transparent text field and is drawn only while vrn is
            // empty.
            if (vrn.isEmpty()) {
                VrnEntryPlaceholder()
            }

            BasicTextField(
                value = vrn,
                onValueChange = { newValue -> onVrnChanged(newValue) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(AppColors.vrnText),
                    fontSize = 26.sp,
                    fontFamily = vrnFontFamily
                ),
                singleLine = true,
                maxLines = 1,
                cursorBrush = SolidColor(colorResource(AppColors.accentBlue)),
                keyboardActions = KeyboardActions { onVrnButtonClicked() }
            )
        }
    }

    @Composable
    private fun VrnEntryButton(text: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
        Box(
            modifier
                .background(
                    color = colorResource(if (enabled) AppColors.active else AppColors.inactive)
                )
                .clickable {
                    // The box stays clickable when disabled, so taps are swallowed here instead.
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
            color = colorResource(AppColors.inactive),
            fontSize = 26.sp,
            fontFamily = vrnFontFamily
        )
    }

    fun showValidityMessage(allow: Boolean) {
        val message = context.getString(if (allow) AppStrings.vrnAllowed else AppStrings.vrnNotAllowed)
        updateState(_state.value.copy(isValidInfoText = message))
    }

    /**
     * Skips processVrn, so no validity callback fires and isLoading is left as it was.
     */
    fun clearVrn() {
        updateState(_state.value.copy(vrn = ""))
    }

    private fun handleButtonClick() {
        val currentState = _state.value
        // findAction runs only while the button is enabled.
        if(currentState.shouldEnableButton) {
            findAction(currentState.vrn)
        }

        updateState(
            currentState.copy(
                isLoading = true
            )
        )
    }

    private fun notifyVrnValidity() {
        vrnValidAction?.invoke(_state.value.isValid)
    }

    companion object
}
