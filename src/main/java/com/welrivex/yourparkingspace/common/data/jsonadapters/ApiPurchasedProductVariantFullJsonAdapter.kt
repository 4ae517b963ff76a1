/*
 * Parses a purchased product variant from JSON by hand, reading each field into a local variable
 * and building the model only when all its required fields are present. Moshi passes in delegate
 * adapters for dates, links and three kinds of product data, and which product-data adapter runs
 * depends on the product key read earlier in the same object. Any exception during parsing is
 * caught, logged and turned into a null result, so callers get null both for missing required
 * fields and for malformed input.
 */
package com.welrivex.yourparkingspace.common.data.jsonadapters

import com.welrivex.yourparkingspace.common.data.model.ApiProductLink
import com.welrivex.yourparkingspace.common.data.model.ApiPurchasedProductVariantFull
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import timber.log.Timber
import unnamed.getConciseStacktrace
import java.util.Date
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ConfigurableProduct

@Suppress("unused")
class ApiPurchasedProductVariantFullJsonAdapter {

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        dateAdapter: JsonAdapter<Date?>,
        uberAdapter: JsonAdapter<ApiResponseProductData.ApiResponseUberProductData?>,
        fastTrackAdapter: JsonAdapter<ApiResponseProductData.ApiResponseFastTrackProductData?>,
        airportLoungeAdapter: JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData?>,
        linksAdapter: JsonAdapter<ApiProductLink?>
    ): ApiPurchasedProductVariantFull? {
        // Every read below runs inside runCatching, so a thrown parse error ends in onFailure and
        // a null return instead of reaching Moshi.
        return kotlin.runCatching {
            var id: Int? = null
            var productKey: String? = null
            var productId: String? = null
            // This one defaults to an empty string rather than null, so it is not among the
            // required fields checked at the end.
            var purchasedProductId = ""
            var name: String? = null
            var price: Double? = null
            var usedAt: Date? = null
            var refundRequestedAt: Date? = null
            var refundedAt: Date? = null
            // The four flags stay false when their keys are absent.
            var configurable = false
            var cancelable = false
            var refundableProduct = false
            var editable = false
            var productData: ApiResponseProductData? = null
            var links: List<ApiProductLink> = emptyList()
            jsonReader.apply {
                // Lenient mode lets the reader accept JSON that strict parsing would reject, and
                // it stays set on the shared reader after this method returns.
                isLenient = true
                beginObject()
                while (hasNext()) {
                    val fieldName = nextName()
                    Timber.d("Next fieldName: $fieldName")
                    when (fieldName) {
                        "id" -> id = nextInt()
                        "product_id" -> productId = nextString()
                        "product_key" -> productKey = nextString()
                        "purchased_product_id" -> purchasedProductId = nextString()
                        "name" -> name = nextString()
                        "price" -> price = nextDouble()
                        "used_at" -> usedAt = dateAdapter.fromJson(jsonReader)
                        "refund_requested_at" -> refundRequestedAt = dateAdapter.fromJson(jsonReader)
                        "refunded_at" -> refundedAt = dateAdapter.fromJson(jsonReader)
                        "configurable" -> configurable = nextBoolean()
                        "cancelable" -> cancelable = nextBoolean()
                        "refundable_product" -> refundableProduct = nextBoolean()
                        "editable" -> editable = nextBoolean()
                        "product_data" -> {
                            // An array under product_data is skipped so the object-shaped adapters
                            // are never handed an array, and productData stays null.
                            if (peek() == JsonReader.Token.BEGIN_ARRAY) {
                                // An array is not a valid value here, skip it
                                skipValue()
                                productData = null
                            } else {
                                // The subtype is chosen from productKey, so product_key must come
                                // before product_data in the object. If it comes later or matches
                                // none of the three keys, the value is skipped and productData
                                // stays null. For example, an Uber key followed by product_data
                                // yields Uber data.
                                when (productKey) {
                                    ConfigurableProduct.UBER_PARK_AND_GO.key ->
                                        productData = uberAdapter.fromJson(jsonReader)
                                    ConfigurableProduct.HE_FAST_TRACK_SECURITY.key ->
                                        productData = fastTrackAdapter.fromJson(jsonReader)
                                    ConfigurableProduct.HE_AIRPORT_LOUNGES.key ->
                                        productData = airportLoungeAdapter.fromJson(jsonReader)
                                    else -> {
                                        skipValue()
                                        productData = null
                                    }
                                }
                            }
                        }
                        "links" -> {
                            if (peek() == JsonReader.Token.BEGIN_ARRAY) {
                                beginArray()
                                links = mutableListOf<ApiProductLink>().also {
                                    // Links the delegate returns as null are dropped, so the list
                                    // holds only non-null entries.
                                    while (hasNext()) linksAdapter.fromJson(this)?.let { link -> it += link }
                                }
                                endArray()
                            } else {
                                // A non-array links value is skipped and links stays the empty
                                // list.
                                skipValue()
                            }
                        }
                        else -> {
                            Timber.d("Unknown field, skipping value for field: $fieldName")
                            // Extra keys are skipped so they do not break parsing.
                            skipValue()
                        }
                    }
                }
                endObject()
            }
            Timber.d("id: $id, productId = $productId, variantKey = $productKey, name = $name, price = $price}")
            // The variant is built only when id, product_id, product_key, name and price were all
            // read. If any is missing, the result is null.
            id?.let {
                if (productId != null && productKey != null && name != null && price != null) {
                    // The !! operators are needed because these vars are changed inside a lambda,
                    // so Kotlin cannot smart-cast them even after the null check.
                    ApiPurchasedProductVariantFull(
                        id = it,
                        productId = productId!!,
                        variantKey = productKey!!,
                        purchasedProductId = purchasedProductId,
                        name = name!!,
                        price = price!!,
                        usedAt = usedAt,
                        refundRequestedAt = refundRequestedAt,
                        refundedAt = refundedAt,
                        configurable = configurable,
                        cancelable = cancelable,
                        refundableProduct = refundableProduct,
                        editable = editable,
                        productData = productData,
                        links = links
                    )
                } else null
            }
        }.onFailure {
            // After logging, the reader is skipped and closed, and getOrNull then returns null for
            // the failed parse.
            Timber.e("Error parsing ApiResponseProductData: ${it.getConciseStacktrace()}")
            jsonReader.skipValue()
            jsonReader.close()
        }.getOrNull()
    }

    @ToJson
    fun toJson(
        jsonWriter: JsonWriter,
        data: ApiPurchasedProductVariantFull?,
        uberDelegate: JsonAdapter<ApiResponseProductData.ApiResponseUberProductData>
    ) {
        // Writes nothing.
    }
}
