/*
 * Compound view for entering or choosing a referral code. It inflates its binding into itself and
 * forwards clicks on the code label, the apply button and the add/choose/cancel action to lambdas
 * the host supplies. It also resets error styling as the user types. Hosts must set all three
 * lambdas before any click, because they are lateinit. Hosts must also keep currentState updated,
 * since the view only reads it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.databinding.ReferralViewBinding

class ReferralView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val binding = ReferralViewBinding.inflate(LayoutInflater.from(context), this)

    lateinit var selectedCodeClickAction: () -> Unit
    lateinit var applyCodeAction: (String) -> Unit
    lateinit var addChooseCancelAction: (currentState: CodeState) -> Unit

    var currentState: CodeState = CodeState.ENTER_NEW_CODE

    init {
        binding.referralCodeTv.setOnClickListener {
            onSelectedCodeClicked()
        }
        binding.applyButton.setOnClickListener {
            onApplyCodeClicked()
        }
        binding.addSelectAction.setOnClickListener {
            onAddChooseCancelClicked()
        }
        binding.referralCodeEt.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // No op.
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // No op.
                }

                override fun afterTextChanged(text: Editable?) {
                    // Only these two states clear the error icon and message and restore the
                    // normal outline drawable; typing in any other state leaves the styling alone.
                    if (listOf(CodeState.NEW_CODE_INVALID_ERROR, CodeState.NEW_CODE_ADDED_NOT_APPLIED).contains(currentState)) {
                        binding.errorIcon.visibility = View.GONE
                        binding.errorMessage.visibility = View.GONE
                        binding.codeEntryBackground.setBackgroundResource(R.drawable.outline_rect_2dc98a)
                    }

                    // Enables apply only for non-blank text; for example, "  " trims to empty and
                    // keeps the button disabled.
                    binding.applyButton.isEnabled = text?.trim()?.isNotEmpty() == true
                }
            })
        }
    }

    private fun onSelectedCodeClicked() = selectedCodeClickAction()

    private fun onApplyCodeClicked() {
        // Disabled before the callback so a second tap cannot resubmit; only a later text change
        // re-enables it, and only if the text is non-blank.
        binding.applyButton.isEnabled = false
        // Sends the raw text untrimmed, even though enabling checked the trimmed text.
        applyCodeAction(binding.referralCodeEt.text.toString())
    }

    private fun onAddChooseCancelClicked() {
        addChooseCancelAction(currentState)
    }

    enum class CodeState {
        SHOW_SELECTED_CODE,
        ENTER_NEW_CODE,
        NEW_CODE_INVALID_ERROR,
        NEW_CODE_ADDED_NOT_APPLIED;
    }

}
