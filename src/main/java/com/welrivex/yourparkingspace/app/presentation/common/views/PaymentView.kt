/*
 * Shows a payment tray for a price total, drawn with Compose from one immutable state held in a
 * MutableStateFlow. The host calls initView to set the locale, the editing flag and the callbacks,
 * then calls the setters; each one copies the state with a single field changed. Content collects
 * the flow, so every update redraws the tray.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.PaymentTray
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PaymentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : AbstractComposeView(
    context, attributeSet, 0
) {

    data class PaymentViewState(
        val total: Double = 0.0,
        val currencyFormat: NumberFormat? = null,
        val priceLoading: Boolean = true,
        val hasError: Boolean = false,
        val isEditing: Boolean = true,
        val selectedMethod: PaymentMethod? = null,
        val showPaymentOptions: () -> Unit = {},
        val onPaymentButtonClick: (PaymentMethod) -> Unit = {},
        val onAddPaymentMethodClick: () -> Unit = {},
    ) {
        // This stays an empty string until initView supplies a currency format; for example, 12.5
        // with Locale.UK becomes "£12.50".
        val price: String
            get() {
                return currencyFormat?.format(total) ?: ""
            }

        // A zero total needs no payment, whatever method is selected
        val method: PaymentMethod?
            get() {
                // The comparison is exact, so a total of 0.0 shows NoPayment even after
                // setPaymentMethod has been called.
                return if (total == 0.0) {
                    PaymentMethod.NoPayment
                } else {
                    selectedMethod
                }
            }
    }

    /**
     * The defaults have loading and editing on and no-op callbacks, so clicks that happen before
     * initView do nothing.
     */
    private val _state = MutableStateFlow(PaymentViewState())

    @Composable
    override fun Content() {
        val state by _state.collectAsState()
        // The tray can report a null method; a null one is dropped, so the host's pay callback
        // only ever gets a real method.
        PaymentTray(
            modifier = Modifier,
            price = state.price,
            priceLoading = state.priceLoading,
            hasError = state.hasError,
            isEditing = state.isEditing,
            method = state.method,
            showPaymentOptions = state.showPaymentOptions,
            onPaymentButtonClick = { method -> method?.let(state.onPaymentButtonClick) },
            onAddPaymentMethodClick = state.onAddPaymentMethodClick
        )
    }

    fun setTotal(total: Double) {
        _state.update {
            it.copy(total = total)
        }
    }

    /**
     * This replaces the format and all three callbacks at once, while the total, the selected
     * method and the loading and error flags are kept.
     */
    fun initView(
        locale: Locale,
        selectMethodAction: () -> Unit,
        payAction: (method: PaymentMethod) -> Unit,
        onAddPaymentMethodClick: () -> Unit,
        isEditing: Boolean,
    ) {
        _state.update {
            it.copy(
                currencyFormat = NumberFormat.getCurrencyInstance(locale),
                isEditing = isEditing,
                showPaymentOptions = selectMethodAction,
                onPaymentButtonClick = payAction,
                onAddPaymentMethodClick = onAddPaymentMethodClick
            )
        }
    }

    /**
     * The flag is inverted: a disabled view is shown as the tray's error state.
     */
    fun setIsEnabled(enabled: Boolean) {
        _state.update {
            it.copy(hasError = !enabled)
        }
    }

    fun setPaymentMethod(method: PaymentMethod) {
        _state.update {
            it.copy(selectedMethod = method)
        }
    }

    /**
     * This affects only the price skeleton, which starts as true until it is called with false.
     */
    fun setSkeletonLoadingState(loading: Boolean) {
        _state.update {
            it.copy(priceLoading = loading)
        }
    }
}
