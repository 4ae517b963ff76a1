/*
 * Converts the airport-lounge booking object between JSON and ApiResponseAirportLoungeProductData
 * using Moshi, with the delegate adapters for each field type looked up once in the constructor.
 * fromJson reads the object's keys in a single pass and matches each one against options by
 * position. It holds the values in local nullables and builds the data object only after
 * endObject, so a missing required field is reported only once the whole object has been read.
 * toJson writes all eleven keys in a fixed order through the same delegates. Nine fields are
 * required, while product_details and barcode may be absent or null.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData.ApiResponseAirportLoungeProductData
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirport
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeProductDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ApiResponseProductData_ApiResponseAirportLoungeProductDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData>() {
    /**
     * Each name's position here is its branch number in fromJson's when, so inserting or
     * reordering a name shifts every later branch and both must change together; for example
     * "adults" is index 3 and "barcode" is index 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_code", "airport", "arrival",
            "adults", "children", "infants", "stay_duration", "lead_passenger", "price_check",
            "product_details", "barcode")

    private val productCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productCode")

    private val airportAdapter: JsonAdapter<ApiAirport> = moshi.adapter(ApiAirport::class.java,
            emptySet(), "airport")

    private val arrivalAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "arrival")

    /**
     * One Int adapter is shared by adults, children, infants, stay_duration and price_check.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "adults")

    private val leadPassengerAdapter: JsonAdapter<ApiLeadPassenger> =
            moshi.adapter(ApiLeadPassenger::class.java, emptySet(), "leadPassenger")

    private val loungeDetailsAdapter: JsonAdapter<ApiAirportLoungeProductDetails> =
            moshi.adapter(ApiAirportLoungeProductDetails::class.java, emptySet(), "lounge")

    private val barcodeUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "barcodeUrl")

    override fun fromJson(reader: JsonReader): ApiResponseAirportLoungeProductData {
        reader.beginObject()
        var productCode: String? = null
        var airport: ApiAirport? = null
        var arrival: Date? = null
        var adults: Int? = null
        var children: Int? = null
        var infants: Int? = null
        var stayDuration: Int? = null
        var leadPassenger: ApiLeadPassenger? = null
        var priceCheck: Int? = null
        var loungeDetails: ApiAirportLoungeProductDetails? = null
        var barcodeUrl: String? = null
        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once, naming both the Kotlin
                // property and the JSON key; for example "product_code": null throws
                // unexpectedNull("productCode", "product_code").
                0 -> productCode = productCodeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productCode", "product_code", reader)
                1 -> airport = airportAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("airport", "airport", reader)
                2 -> arrival = arrivalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrival", "arrival", reader)
                3 -> adults = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adults", "adults", reader)
                4 -> children = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("children", "children", reader)
                5 -> infants = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("infants", "infants", reader)
                // The JSON key stay_duration fills the property duration, which is why the error
                // uses two different names.
                6 -> stayDuration = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "stay_duration", reader)
                7 -> leadPassenger = leadPassengerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("leadPassenger", "lead_passenger", reader)
                8 -> priceCheck = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceCheck", "price_check", reader)
                // These two keys are optional, so a null or absent value leaves the local null and
                // raises no error.
                9 -> loungeDetails = loungeDetailsAdapter.fromJson(reader)
                10 -> barcodeUrl = barcodeUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here with missingProperty even though every
        // other field parsed; for example an object without "infants" throws
        // missingProperty("infants", "infants").
        return ApiResponseAirportLoungeProductData(
                productCode = productCode ?: throw Util.missingProperty("productCode",
                        "product_code", reader),
                airport = airport ?: throw Util.missingProperty("airport", "airport", reader),
                arrival = arrival ?: throw Util.missingProperty("arrival", "arrival", reader),
                adults = adults ?: throw Util.missingProperty("adults", "adults", reader),
                children = children ?: throw Util.missingProperty("children", "children", reader),
                infants = infants ?: throw Util.missingProperty("infants", "infants", reader),
                duration = stayDuration
                        ?: throw Util.missingProperty("duration", "stay_duration", reader),
                leadPassenger = leadPassenger
                        ?: throw Util.missingProperty("leadPassenger", "lead_passenger", reader),
                priceCheck = priceCheck
                        ?: throw Util.missingProperty("priceCheck", "price_check", reader),
                lounge = loungeDetails,
                barcodeUrl = barcodeUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiResponseAirportLoungeProductData?) {
        if (value == null) {
            // Only non-null values are written; the message tells callers to wrap the adapter with
            // nullSafe() to write a nullable value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_code")
        productCodeAdapter.toJson(writer, value.productCode)
        writer.name("airport")
        airportAdapter.toJson(writer, value.airport)
        writer.name("arrival")
        arrivalAdapter.toJson(writer, value.arrival)
        writer.name("adults")
        intAdapter.toJson(writer, value.adults)
        writer.name("children")
        intAdapter.toJson(writer, value.children)
        writer.name("infants")
        intAdapter.toJson(writer, value.infants)
        writer.name("stay_duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("lead_passenger")
        leadPassengerAdapter.toJson(writer, value.leadPassenger)
        writer.name("price_check")
        intAdapter.toJson(writer, value.priceCheck)
        // The optional keys are named unconditionally, and emitting a null value is left to their
        // adapters and the writer's settings.
        writer.name("product_details")
        loungeDetailsAdapter.toJson(writer, value.lounge)
        writer.name("barcode")
        barcodeUrlAdapter.toJson(writer, value.barcodeUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The 80 is only an initial capacity hint for the builder.
        return buildString(80) {
            append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseAirportLoungeProductData").append(')')
        }
    }
}
