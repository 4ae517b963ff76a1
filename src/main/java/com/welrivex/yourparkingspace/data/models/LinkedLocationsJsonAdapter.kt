/*
 * Converts between a JSON object with six optional numeric keys and a LinkedLocations value using
 * Moshi. fromJson matches each key against the options table by index and reads it through one
 * shared nullable Long adapter. It skips unknown keys and builds the object only after the closing
 * brace, so absent keys stay null. toJson writes all six keys in a fixed order, passes null fields
 * to the same adapter, and rejects a null value.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkedLocationsJsonAdapter(moshi: Moshi) : JsonAdapter<LinkedLocations>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 5 in fromJson
     * depend on this order; reordering the names without the branches would store values in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pre_book_st", "pre_book_lt",
            "book_now", "post_pay", "post_pay_anpr", "linked_site_id")
    
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "preBookShortTerm")
    
    /**
     * The capacity 37 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 15
     * for "LinkedLocations" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LinkedLocations").append(')')
    }
    
    override fun fromJson(reader: JsonReader): LinkedLocations {
        // Every field starts null, so a key missing from the JSON yields null; if a key repeats,
        // the last value read wins.
        var preBookShortTerm: Long? = null
        var preBookLongTerm: Long? = null
        var bookNow: Long? = null
        var postPay: Long? = null
        var postPayAnpr: Long? = null
        var linkedSiteId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> preBookShortTerm = nullableLongAdapter.fromJson(reader)
                1 -> preBookLongTerm = nullableLongAdapter.fromJson(reader)
                2 -> bookNow = nullableLongAdapter.fromJson(reader)
                3 -> postPay = nullableLongAdapter.fromJson(reader)
                4 -> postPayAnpr = nullableLongAdapter.fromJson(reader)
                5 -> linkedSiteId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well as the name, or the next hasNext and
                    // selectName would land on the skipped value instead of the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkedLocations(
                preBookShortTerm = preBookShortTerm,
                preBookLongTerm = preBookLongTerm,
                bookNow = bookNow,
                postPay = postPay,
                postPayAnpr = postPayAnpr,
                linkedSiteId = linkedSiteId
        )
    }
    
    override fun toJson(writer: JsonWriter, value: LinkedLocations?) {
        if (value == null) {
            // Null values are refused here; callers that need to write null must use nullSafe() on
            // this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pre_book_st")
        nullableLongAdapter.toJson(writer, value.preBookShortTerm)
        writer.name("pre_book_lt")
        nullableLongAdapter.toJson(writer, value.preBookLongTerm)
        writer.name("book_now")
        nullableLongAdapter.toJson(writer, value.bookNow)
        writer.name("post_pay")
        nullableLongAdapter.toJson(writer, value.postPay)
        writer.name("post_pay_anpr")
        nullableLongAdapter.toJson(writer, value.postPayAnpr)
        writer.name("linked_site_id")
        nullableLongAdapter.toJson(writer, value.linkedSiteId)
        writer.endObject()
    }
}
