/*
 * Serializes outgoing product data by checking the runtime subtype of the value and handing it to
 * the delegate adapter Moshi supplies for that subtype. The delegates arrive as extra parameters
 * of the annotated method, so each subtype is written with its own field layout and this adapter
 * adds no type marker of its own.
 */
package com.welrivex.yourparkingspace.common.data.jsonadapters

import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData
import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData.AirportLounge
import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData.ApiExampleProductData
import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData.ApiUberProductData
import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData.FastTrack
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

@Suppress("unused")
class ApiRequestProductDataJsonAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        uberAdapter: JsonAdapter<ApiRequestProductData.ApiUberProductData>,
        fastTrackAdapter: JsonAdapter<ApiRequestProductData.FastTrack>,
        airportLoungeAdapter: JsonAdapter<ApiRequestProductData.FastTrack>,
        exampleAdapter: JsonAdapter<ApiExampleProductData>
    ): ApiRequestProductData? = null

    @ToJson
    fun toJson(
        jsonWriter: JsonWriter,
        data: ApiRequestProductData?,
        uberDelegate: JsonAdapter<ApiUberProductData>,
        fastTrackDelegate: JsonAdapter<FastTrack>,
        airportLoungeDelegate: JsonAdapter<AirportLounge>,
        exampleDelegate: JsonAdapter<ApiExampleProductData>
    ) {
        // Each branch writes only the delegate's output for that subtype. A null value is written
        // as JSON null rather than skipped, so the enclosing name still gets a value.
        when (data) {
            is ApiExampleProductData -> exampleDelegate.toJson(jsonWriter, data)
            is ApiUberProductData -> uberDelegate.toJson(jsonWriter, data)
            is FastTrack -> fastTrackDelegate.toJson(jsonWriter, data)
            is AirportLounge -> airportLoungeDelegate.toJson(jsonWriter, data)
            null -> jsonWriter.nullValue()
        }
    }
}
