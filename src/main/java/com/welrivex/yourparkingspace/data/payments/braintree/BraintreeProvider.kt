/*
 * Wraps the Braintree SDK to run PayPal payments and collect device data. initialise must run
 * first, because it builds the shared BraintreeClient and the PayPal and data-collector clients
 * that the other methods use. startPaypalCheckoutPaymentFlow starts a payment, and its callback
 * reports only start-up errors. The outcome arrives later, after the browser returns, through
 * handleBrowserSwitchResult. That method turns a nonce into PayPalSuccess, or an exception into an
 * ErrorType.
 */
package com.welrivex.yourparkingspace.data.payments.braintree

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchResult
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.UserCanceledException
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.di.MerchantName
import com.welrivex.yourparkingspace.domain.models.Currency

class BraintreeProvider(
    @MerchantName private val merchantName: String,
) {
    // Braintree clients
    private var braintreeClient: BraintreeClient? = null
    private lateinit var paypalClient: PayPalClient
    private lateinit var dataCollector: DataCollector

    /**
     * Calling this again replaces all three clients. If it has not run,
     * startPaypalCheckoutPaymentFlow and collectDeviceData throw on the uninitialised lateinit
     * fields.
     */
    fun initialise(context: Context, keyOrToken: String) {
        braintreeClient = BraintreeClient(context, keyOrToken)
        paypalClient = PayPalClient(braintreeClient!!)
        dataCollector = DataCollector(braintreeClient!!)
    }

    fun startPaypalCheckoutPaymentFlow(activity: FragmentActivity, price: Double, currency: Currency, isHourly: Boolean, onError: (Exception?) -> Unit) {
        // Hourly bookings request a one-time sale for the exact amount; for example, a price of
        // 4.5 is sent as the string "4.5". Other bookings request a vault billing agreement with
        // no amount.
        val request = if (isHourly) {
            PayPalCheckoutRequest(price.toString()).apply {
                setCurrencyCode(currency.value)
                setIntent("sale")
                displayName = merchantName
            }
        } else {
            PayPalVaultRequest().apply {
                setBillingAgreementDescription(activity.getString(R.string.paypal_billing_agreement))
                displayName = merchantName
            }
        }

        // Only a non-null error is forwarded here, and success is delivered later through
        // handleBrowserSwitchResult.
        paypalClient.tokenizePayPalAccount(activity, request) {
            if (it != null) {
                onError.invoke(it)
            }
        }
    }

    fun handleBrowserSwitchResult(activity: FragmentActivity, onSuccess: (PayPalSuccess?) -> Unit, onError: (ErrorType?) -> Unit,) {
        // This is null before initialise, when braintreeClient is null, and also when no result is
        // pending; in both cases the method does nothing.
        val browserSwitchResult: BrowserSwitchResult? = braintreeClient?.deliverBrowserSwitchResult(activity)
        // Results with any other request code are ignored, and neither callback runs.
        if (browserSwitchResult != null && browserSwitchResult.requestCode == 13591) {
            paypalClient.onBrowserSwitchResult(browserSwitchResult) { result: PayPalAccountNonce?, exception: Exception? ->
                if (result != null) {
                    val nonce = result.string
                    // A missing email becomes an empty string, so PayPalSuccess holds only
                    // non-null values.
                    val email = result.email ?: ""
                    // Fallback number used when PayPal returns no phone
                    val phone = if (result.phone.isBlank()) "07111222333" else result.phone
                    onSuccess.invoke(PayPalSuccess(nonce, email, phone))
                } else if (exception != null) {
                    // Cancellation is reported apart from other failures. If both the result and
                    // the exception are null, neither callback fires.
                    val errorType = when (exception) {
                        is UserCanceledException -> ErrorType.PAYMENT_CANCELLED
                        else -> ErrorType.PAYMENT_FAILED
                    }
                    onError.invoke(errorType)
                }
            }
        }
    }

    fun collectDeviceData(context: Context, onSuccess: (String?) -> Unit, onError: (Exception?) -> Unit,) {
        // When both the device data and the exception are null, neither callback is invoked.
        dataCollector.collectDeviceData(context) { deviceData, exception ->
            if (deviceData != null) {
                onSuccess.invoke(deviceData)
            } else if (exception != null) {
                onError.invoke(exception)
            }
        }
    }

    class PayPalSuccess(
        val nonce: String,
        val email: String,
        val phone: String
    )

    /**
     * These are the failure kinds passed to the onError callback of handleBrowserSwitchResult.
     */
    enum class ErrorType {
        PAYMENT_FAILED,
        PAYMENT_CANCELLED
    }
}
