/*
 * Builds the JSON requests the Google Pay API expects and reads fields back out of the payment
 * data it returns. Both request shapes start from the same card method, which lists the allowed
 * auth methods and card networks. The readiness request sends that card method as it is. The full
 * payment request adds Stripe's tokenization specification, transaction and merchant info, and
 * asks for email, a shipping address and a phone number. The response readers walk
 * paymentMethodData to tokenizationData for the token, or go into shippingAddress.
 */
package com.welrivex.yourparkingspace.data.payments.gpay

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.welrivex.yourparkingspace.domain.models.Currency
import com.stripe.android.GooglePayConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GooglePayPaymentUtils {
	companion object {
		/**
		 * This object is shared across calls. isReadyToPayRequest writes allowedPaymentMethods
		 * into it, replacing the previous value on each read.
		 */
		private val baseRequest = JSONObject()
			.put("apiVersion", 2)
			.put("apiVersionMinor", 0)

		@JvmStatic
		fun getPaymentDataRequest(
			price: String,
			currency: Currency,
			merchantName: String
		): JSONObject? {
			// Any JSONException from the puts below returns null for the whole request rather than
			// a partial object.
			return try {
				val shippingAddressParameters = JSONObject()
					.put("phoneNumberRequired", true)

				// The base is built fresh on each call, so the payment-only keys added here stay
				// out of the shared baseRequest.
				val request = getBaseRequest()
					.put(
						"allowedPaymentMethods", JSONArray().put(cardPaymentMethod)
					)
					.put("transactionInfo", getTransactionInfo(price, currency))
					.put("merchantInfo", getMerchantInfo(merchantName))
					.put("emailRequired", true)
					.put("shippingAddressRequired", true)
					.put("shippingAddressParameters", shippingAddressParameters)

				request
			} catch (_: JSONException) {
				null
			}
		}

		private fun getBaseRequest(): JSONObject = JSONObject()
			.put("apiVersion", 2)
			.put("apiVersionMinor", 0)

		private fun getTransactionInfo(price: String, currency: Currency): JSONObject {
			val transactionInfo = JSONObject()

			transactionInfo.put("totalPrice", price)
			transactionInfo.put("totalPriceStatus", "FINAL")
			transactionInfo.put("countryCode", currency.code)
			transactionInfo.put("currencyCode", currency.value)

			return transactionInfo
		}

		private fun getMerchantInfo(merchantName: String): JSONObject {
			return JSONObject()
				.put("merchantName", merchantName)
		}

		private fun getGatewayTokenizationSpecification(): JSONObject {
			// Stripe's GooglePayConfig derives the gateway tokenizationSpecification from the
			// publishable key passed here.
			return GooglePayConfig("pk_live_YOUR_PUBLISHABLE_KEY").tokenizationSpecification
		}

		private fun getAllowedCardNetworks(): JSONArray = JSONArray().apply {
			put("AMEX")
			put("DISCOVER")
			put("VISA")
			put("MASTERCARD")
			put("JCB")
		}

		private fun getAllowedCardAuthMethods(): JSONArray = JSONArray().apply {
			put("PAN_ONLY")
			put("CRYPTOGRAM_3DS")
		}

		/**
		 * This card method has no tokenization spec. The readiness check sends it as it is, and
		 * cardPaymentMethod adds the spec for the payment request.
		 */
		private fun getBaseCardPaymentMethod(): JSONObject {
			return JSONObject().apply {
				put("type", "CARD")

				val parameters = JSONObject()
				parameters.put("allowedAuthMethods", getAllowedCardAuthMethods())
				parameters.put("allowedCardNetworks", getAllowedCardNetworks())

				put("parameters", parameters)
			}
		}

		/**
		 * The getter builds a new object on every read, so no two requests share one card method
		 * instance.
		 */
		private val cardPaymentMethod: JSONObject
			get() {
				val cardPaymentMethod = getBaseCardPaymentMethod()
				cardPaymentMethod.put("tokenizationSpecification", getGatewayTokenizationSpecification())

				return cardPaymentMethod
			}

		@JvmStatic
		val isReadyToPayRequest: IsReadyToPayRequest
			get() {
				// This mutates and returns the shared baseRequest itself, not a copy.
				val isReadyToPayJson = baseRequest
					.put("allowedPaymentMethods", JSONArray().put(getBaseCardPaymentMethod()))

				return IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
			}

		@JvmStatic
		@Throws(JSONException::class)
		fun getTokenFromPayment(paymentDataObj: JSONObject): String {
			// Throws JSONException if paymentMethodData, tokenizationData or token is missing.
			return paymentDataObj.getJSONObject("paymentMethodData")
				.getJSONObject("tokenizationData")
				.getString("token")
		}

		@JvmStatic
		fun getEmailFromPayment(paymentDataObj: JSONObject): String {
			// getString throws JSONException when email is absent, even though no @Throws is
			// declared here.
			return paymentDataObj.getString("email")
		}

		@JvmStatic
		@Throws(JSONException::class)
		fun getNameFromPayment(paymentDataObj: JSONObject): String? {
			// A missing shippingAddress or a missing name returns null instead of throwing.
			if (!paymentDataObj.has("shippingAddress")) {
				return null
			}
			val shippingAddressObj = paymentDataObj.getJSONObject("shippingAddress")
			if (!shippingAddressObj.has("name")) {
				return null
			}
			return shippingAddressObj.getString("name")
		}

		@JvmStatic
		fun getPhoneNumberFromPayment(paymentDataObj: JSONObject): String? {
			// Same null-on-missing rule as getNameFromPayment, applied to phoneNumber.
			if (!paymentDataObj.has("shippingAddress")) {
				return null
			}
			val shippingAddressObj = paymentDataObj.getJSONObject("shippingAddress")
			if (!shippingAddressObj.has("phoneNumber")) {
				return null
			}
			return shippingAddressObj.getString("phoneNumber")
		}
	}
}
